/*
 * Pairs a label with a set of sentences. Two Ranks are equal only when both label and set are
 * equal, hashCode mixes the same two fields so equal Ranks hash alike, and toString gives the
 * label.
 */
package sydavio.layout;

import java.util.Set;

public class Rank {

	private String _label = null;
	private Set _sentences = null;
	
	/**
	 * Both arguments must be non-null for equals and hashCode. The set is kept as passed, so
	 * changing it later changes the Rank's equality and hash.
	 */
	public Rank(String label, Set rankSentences) {
		_label = label;
		_sentences = rankSentences;	
	}
	
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Rank)) {
			return false;
		}
		boolean result = true;
		Rank r = (Rank)o;
		if (!(_label.equals(r.getLabel())) ||
				(!(_sentences.equals(r.getSentences())))) {
			result = false;
		}
		return result;
	}

	public String getLabel() {
		return _label;
	}
	
	public Set getSentences() {
		return _sentences;
	}
	
    public int hashCode() {
		int result = 17;
		result = 37*result + _label.hashCode();
		result = 37*result + _sentences.hashCode();
		return result;
	}

	public String toString() {
		return _label;
	}

}
