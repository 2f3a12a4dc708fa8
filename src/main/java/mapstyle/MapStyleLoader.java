package mapstyle;

import java.io.File;

/**
 * Where the map's custom style files lie: the app copies them from its assets into {@link #cacheDir}
 * (app.config.AppConfig sets it at start), and a map asks {@link #loadStyle} for the copies of its style, light or
 * dark, to apply.
 */
public final class MapStyleLoader {

    /** The folder that holds the copied style files. */
    public static String cacheDir;

    private static final String STYLE = "style.data";
    private static final String STYLE_EXTRA = "style_extra.data";

    private MapStyleLoader() {
    }

    /** The style files of the named style, and whether each is there. */
    public static MapStyleConfig loadStyle(boolean light, String name) {
        MapStyleConfig config = new MapStyleConfig();
        File style = getStyleFile(light, name);
        File extra = getExtraStyleFile(light, name);
        config.styleFile = style.getAbsolutePath();
        config.styleExtraFile = extra.getAbsolutePath();
        config.hasStyleFile = style.isFile() && style.length() > 0;
        config.hasStyleExtraFile = extra.isFile() && extra.length() > 0;
        return config;
    }

    public static MapStyleConfig load(boolean light, String name) {
        return loadStyle(light, name);
    }

    public static File getStyleFile(boolean light, String name) {
        return new File(cacheDir, folder(light, name) + "_" + STYLE);
    }

    public static File getExtraStyleFile(boolean light, String name) {
        return new File(cacheDir, folder(light, name) + "_" + STYLE_EXTRA);
    }

    public static String getStyleAssetPath(boolean light, String name) {
        return folder(light, name) + "/" + STYLE;
    }

    public static String getExtraStyleAssetPath(boolean light, String name) {
        return folder(light, name) + "/" + STYLE_EXTRA;
    }

    private static String folder(boolean light, String name) {
        return (name == null || name.isEmpty() ? "amap_style_normal" : name) + (light ? "" : "_dark");
    }

    /** One style: the paths of its two files and whether each exists. */
    public static class MapStyleConfig {
        public String styleFile;
        public String styleExtraFile;
        public boolean hasStyleFile;
        public boolean hasStyleExtraFile;

        public String getStyleDataPath() {
            return styleFile;
        }

        public String getStyleExtraPath() {
            return styleExtraFile;
        }

        public boolean getHasStyleData() {
            return hasStyleFile;
        }

        public boolean getHasStyleExtra() {
            return hasStyleExtraFile;
        }
    }
}
