package com.prisanex.room.video

import androidx.lifecycle.ViewModel

/** The favourite videos' model; the favourites screen only creates it. */
class VideoViewModel : ViewModel()
