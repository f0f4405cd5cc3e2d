/*
 * Stands in for the web browser that hosts PowerView as an applet (run mode 0): the browser gives the
 * applet a stub whose code base is the page's URL, then calls init() and start(). Nothing more.
 * Usage: java appletstart.AppletStart http://<server>/powerview.html
 */
package appletstart;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import powerview.PowerView;

public class AppletStart {
    public static void main(String[] args) throws Exception {
        final URL page = new URL(args[0]);
        PowerView applet = new PowerView();
        applet.setStub(new AppletStub() {
            public boolean isActive() {
                return true;
            }

            public URL getDocumentBase() {
                return page;
            }

            public URL getCodeBase() {
                return page;
            }

            public String getParameter(String name) {
                return null;
            }

            public AppletContext getAppletContext() {
                return null;
            }

            public void appletResize(int width, int height) {
            }
        });
        applet.init();
        applet.start();
    }
}
