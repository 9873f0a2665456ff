/*
 * Supplies app credentials and a region; HaReporter reads only the region.
 */
package credential;

public interface ReporterConfig {

	String getAppId();

	String getAppSecret();

	String getRegion();
}
