// Stand-in for the Flutter engine (io.flutter.plugin.platform.PlatformViewRegistry): called members only.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
