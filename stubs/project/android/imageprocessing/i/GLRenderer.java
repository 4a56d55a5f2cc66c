// Stand-in for the GPU image-processing library's base renderer (GL renderer, not served): keeps size and flags; without a GL context it draws nothing.
package project.android.imageprocessing.i;

public abstract class GLRenderer {
    protected int programHandle;
    protected int width;
    protected int height;
    private boolean rotateOutput = true;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void E3(boolean value) {
        rotateOutput = value;
    }

    protected String getVertexShader() {
        return "attribute vec4 position;\n"
                + "attribute vec2 inputTextureCoordinate;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "    textureCoordinate = inputTextureCoordinate;\n"
                + "    gl_Position = position;\n"
                + "}\n";
    }

    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "}\n";
    }

    protected void initShaderHandles() {
    }

    protected void passShaderValues() {
    }

    /**
     * The shader hooks, onDrawFrame, drawFrame and destroy are empty here, unlike the library's
     * renderer, which compiles its shaders, draws frames and frees its GL objects.
     */
    public void onDrawFrame() {
    }

    protected void drawFrame() {
    }

    public void destroy() {
    }
}
