package com.prisanex.model

import androidx.annotation.Keep

/** One video of a Pixabay video search result. */
@Keep
class VideoContent
