package com.ralnodor.app.feature.gym.schedule
