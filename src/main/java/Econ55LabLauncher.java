import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Properties;

/**
 * Does an applet host's part for Econ55Lab: a Frame holding the applet, whose parameters (TOP,
 * DROP, QUESTIONS) come from the command line as NAME=value, e.g. TOP=0 DROP=4. Closing the
 * window ends the program.
 */
public class Econ55LabLauncher implements AppletStub {
	Properties propParameters = new Properties();
	Frame frame = new Frame("Econometrics Lab");
	Econ55Lab lab = new Econ55Lab();

	Econ55LabLauncher(String[] strArgs) {
		for (int i = 0; i < strArgs.length; i++) {
			int iEquals = strArgs[i].indexOf('=');
			if (iEquals > 0)
				propParameters.setProperty(strArgs[i].substring(0, iEquals).toUpperCase(), strArgs[i].substring(iEquals + 1));
		}
		lab.setStub(this);
		frame.add(lab);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		lab.init();
		frame.addNotify();
		Insets insets = frame.getInsets();
		frame.setSize(lab.getWidth() + insets.left + insets.right, lab.getHeight() + insets.top + insets.bottom);
		lab.start();
		frame.setVisible(true);
	}

	public static void main(String[] strArgs) {
		new Econ55LabLauncher(strArgs);
	}

	public boolean isActive() {
		return true;
	}

	/** Econ55Lab finds its problems files without the document or code base. */
	public URL getDocumentBase() {
		return null;
	}

	public URL getCodeBase() {
		return null;
	}

	public String getParameter(String strName) {
		return propParameters.getProperty(strName.toUpperCase());
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int iWidth, int iHeight) {
		lab.setSize(iWidth, iHeight);
	}
}
