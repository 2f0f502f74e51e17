/*
 * Checks that the SOM action, run on a freshly read graph before any cycle search, ends its
 * training thread with an exception that gives the reason, and leaves the number of showing
 * windows unchanged. A default uncaught-exception handler catches that exception from the other
 * thread, and the previous handler is restored in finally.
 */
package sydavio.actions;

import static org.junit.Assert.assertEquals;

import sydavio.SydaVio;
import sydavio.TestSupport;

import java.awt.Window;

import org.junit.After;
import org.junit.Test;

/**
 * "run som on cycles" before "find cycles" kept any cycles: the training thread ends with the
 * reason and opens no window.
 */
public class SOMBeforeCyclesTest {

    @After
    public void closeWindows() {
	TestSupport.disposeWindows();
    }

    @Test
    public void somBeforeCyclesSaysSoAndOpensNothing() throws Exception {
	SydaVio sydavio = TestSupport.frame().getSydaVio();
	TestSupport.read(sydavio, "graphs/cycles.xml", true, false);
	final Throwable[] thrown = new Throwable[1];
	Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
	Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
	    public void uncaughtException(Thread t, Throwable e) {
		// The lock guards the slot and pairs notifyAll with the wait below.
		synchronized (thrown) {
		    thrown[0] = e;
		    thrown.notifyAll();
		}
	    }
	});
	try {
	    int windows = showing();
	    TestSupport.fire(TestSupport.action(sydavio, SOMAction.class), sydavio);
	    synchronized (thrown) {
		// Waits only if nothing has arrived yet, so an exception thrown before the wait is not
		// missed; 20 seconds is the limit.
		if (thrown[0] == null) {
		    thrown.wait(20000);
		}
	    }
	    // A timeout leaves thrown[0] null, and the test fails here.
	    assertEquals("must find cycles before running som", thrown[0].getMessage());
	    assertEquals(windows, showing());
	} finally {
	    Thread.setDefaultUncaughtExceptionHandler(old);
	}
    }

    private static int showing() {
	int count = 0;
	Window[] windows = Window.getWindows();
	for (int i = 0; i < windows.length; i++) {
	    count += windows[i].isShowing() ? 1 : 0;
	}
	return count;
    }
}
