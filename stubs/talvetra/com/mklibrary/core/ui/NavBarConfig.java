// Stand-in for the MK web container SDK's navigation bar settings (not served).
package talvetra.com.mklibrary.core.ui;

public class NavBarConfig {
    public int mode = -1;
    public String color;
    public String background;
    public String uiBtnColor;
    public String backBtnColor;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setUiBtnColor(String uiBtnColor) {
        this.uiBtnColor = uiBtnColor;
    }

    public void setBackBtnColor(String backBtnColor) {
        this.backBtnColor = backBtnColor;
    }
}
