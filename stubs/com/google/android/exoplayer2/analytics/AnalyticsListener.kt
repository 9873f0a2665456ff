// Stand-in for ExoPlayer's AnalyticsListener and its EventTime (ExoPlayer is not served).
package com.google.android.exoplayer2.analytics

interface AnalyticsListener {
    class EventTime
}
