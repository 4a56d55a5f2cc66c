// Stand-in for the MK web container SDK's package download handler (not served): the vendor's package servers can't be had.
package talvetra.com.mklibrary.fep.download;

public class FepDownloadHandler {
}
