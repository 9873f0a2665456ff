// Stand-in for AMap's map control settings (com.amap.api.maps, the AMap map SDK, not served).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setLogoBottomMargin(int margin) {}
}
