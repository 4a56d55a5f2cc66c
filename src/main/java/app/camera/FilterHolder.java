/*
 * Lets a caller read or replace one image filter and hand it a config object.
 */
package app.camera;


public interface FilterHolder {
    project.android.imageprocessing.j.BasicFilter getImageFilter();
    void setImageFilter(project.android.imageprocessing.j.BasicFilter filter);
    void setConfig(com.core.glcore.config.g_2 config);
}
