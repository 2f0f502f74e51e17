package sydavio.io.dot;

import sydavio.io.AbstractFileFilter;
import sydavio.io.GraphIOFactory;
import sydavio.io.GraphReader;
import sydavio.io.GraphWriter;

/**
 * This FileFilter provides correct filtering for files having
 * '.dot' and '.txt' as valid file extensions. We use the more friendly
 * description: "Simple Dot Graph".
 *
 */
public class SimpleDotFileFilter extends AbstractFileFilter 
	implements GraphIOFactory {
	
	/**
	 * The first extension.
	 */
	private String _extension1 = "dot";
	
	/**
	 * The second extension.
	 */
	private String _extension2 = "txt";
	
	/**
	 * Constructor. Calculates the correct description for this filter.
	 */
	public SimpleDotFileFilter(){
		// Built once from the fields, e.g. "Simple Dot Graph (*.dot, *.txt)".
		_description = "Simple Dot Graph (*." + _extension1 + ", *." + _extension2 + ")";	
	}
	
	/**
	 * Returns a new <code>DotGraphReader</code> that reads the file into
	 * a new graph through a <code>NewGraphDotHandler</code>.
	 */
	public GraphReader getGraphReader() {
		return new DotGraphReader(new NewGraphDotHandler());
	}
	
	/**
	 * Returns a new <code>SimpleDotWriter</code> each time it's called.
	 */
	public GraphWriter getGraphWriter() {
		return new SimpleDotWriter();
	}
	
	/**
	 * Two valid extensions for this file type. It must return true for both.
	 */
	public boolean isValidExtension(String extension) {
		// Comparison is case sensitive, so "DOT" is rejected; a null extension throws.
		return (extension.equals(_extension1) || extension.equals(_extension2));
	}
	
}
