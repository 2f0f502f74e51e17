/*
 * Holds a cluster's label, sentence set and subcluster list, and compares clusters by all three,
 * so equality and hashing descend through nested subclusters via the list's own equals and
 * hashCode.
 */
package sydavio.layout;

import java.util.List;
import java.util.Set;

/**Class for representing a clustering of sentences
 * all sentences in all subclusters are in the super clusters sentences
 * String label, sentences set, subclusters list
 */
public class Cluster {

	private Set _sentences = null;
	private String _label = null;
	private List _subclusters = null;
	
	/**
	 * Keeps the given references as they are, so later changes by the caller show through; a null
	 * argument makes equals and hashCode throw.
	 */
	public Cluster( String label, Set sentences, List subclusters ) {
		
		_label = label;
		_sentences = sentences;
		_subclusters = subclusters;
	}

	public boolean equals( Object obj ) {
	
		if ( obj == this )
			return true;
			
		if ( ! ( obj instanceof Cluster ) )
			return false;
		
		Cluster another = (Cluster)obj;
		return _label.equals( another.getLabel() )
			&& _sentences.equals( another.getSentences() )
			&& _subclusters.equals( another.getSubclusters() );
	}
	
	public List getSubclusters() {
		return _subclusters;
	}
	
	public String getLabel() {
		return _label;
	}
	
	public Set getSentences() {
		return _sentences;
	}

	public int hashCode() {
		
		// Mixes the same three fields equals compares, so equal clusters get equal hashes.
		int hash = 17;
		hash = 37 * hash + _label.hashCode();
		hash = 37 * hash + _sentences.hashCode();
		hash = 37 * hash + _subclusters.hashCode();
		
		return hash;
	}
	
	public String toString() {
		return new StringBuffer().append(_label).append(" ").append(_subclusters.toString() ).toString();
	}
}
