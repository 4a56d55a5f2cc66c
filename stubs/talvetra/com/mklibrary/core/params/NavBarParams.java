// Stand-in for the MK web container SDK's navigation bar parameters (not served).
package talvetra.com.mklibrary.core.params;

public class NavBarParams {
}
