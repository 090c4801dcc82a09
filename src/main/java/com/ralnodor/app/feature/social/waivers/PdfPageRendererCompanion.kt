package com.ralnodor.app.feature.social.waivers

/** PdfPageRenderer's companion; opening a renderer is WaiverPdfLoader.openPdf. */
class PdfPageRendererCompanion
