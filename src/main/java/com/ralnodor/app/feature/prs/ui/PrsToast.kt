package com.ralnodor.app.feature.prs.ui
