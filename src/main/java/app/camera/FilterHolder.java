package app.camera;


public interface FilterHolder {
    project.android.imageprocessing.j.b_2 getImageFilter();
    void setImageFilter(project.android.imageprocessing.j.b_2 filter);
    void setConfig(com.core.glcore.config.g_2 config);
}
