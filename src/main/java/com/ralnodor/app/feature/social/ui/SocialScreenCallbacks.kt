/*
 * Groups the social screen's sixteen event handlers into one object. As a plain class, two
 * instances compare by identity, not by the lambdas they hold.
 */
package com.ralnodor.app.feature.social.ui

class SocialScreenCallbacks(val onBack: Function0<Unit>, val onPeople: Function0<Unit>, val onDraft: Function1<String, Unit>, val onSend: Function0<Unit>, val onRetry: Function1<String, Unit>, val onCallOut: Function0<Unit>, val onJoin: Function0<Unit>, val onSettings: Function0<Unit>, val onSupport: Function0<Unit>, val onHold: Function2<String, Boolean, Unit>, val onAnswer: Function2<String, Boolean, Unit>, val onCallOff: Function1<String, Unit>, val onBackOut: Function1<String, Unit>, val onOpenChallenge: Function1<String, Unit>, val onToBottom: Function0<Unit>, val onCloseMenu: Function0<Unit>)
