package com.prisanex.room.video

import androidx.lifecycle.ViewModel

/** The favourite videos' model; the favourites screen declares it but never uses it. */
class VideoViewModel : ViewModel()
