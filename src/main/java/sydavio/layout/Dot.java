package sydavio.layout;

import java.io.IOException;

/**Class for starting a dot process
 */
public class Dot {
	
	private Process _dot = null;
	
	/**@param dotTranslatorEXE the dot file translator with all switches such as -v3
	 * @param extraSwitches e.g. -v3 -Tdot -oados.dot_dot
	 */
	public Dot( String dotTranslatorEXE, String extraSwitches ) {
	
		String cmd = null;
		// A null extraSwitches runs dotTranslatorEXE alone; otherwise the two are joined with one
		// space.
		if ( extraSwitches != null )
			cmd = new StringBuffer().append(dotTranslatorEXE).append(" ").append( extraSwitches).toString();
		else
			cmd = dotTranslatorEXE;

		try {
			_dot = Runtime.getRuntime().exec( cmd );
		}
		catch ( IOException e ) {
			throw new IllegalStateException( "there was an error starting the dot process: " + cmd, e );
		}
	}
	
	public Process getProcess() {
		return _dot;
	}
	
}
