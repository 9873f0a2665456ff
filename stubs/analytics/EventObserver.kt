// Stand-in for ExoPlayer's AnalyticsListener and its EventTime (ExoPlayer is not served), under the names
// the code uses.
package analytics

interface EventObserver {
    class EventInfo
}
