package sydavio.io.dot;

import sydavio.layout.Cluster;
import sydavio.layout.Rank;
import sydavio.mapping.AndConnective;
import sydavio.mapping.AtomicSentence;
import sydavio.mapping.CompositeSentence;
import sydavio.mapping.Connective;
import sydavio.mapping.OrConnective;
import sydavio.mapping.Sentence;
import sydavio.util.ChildNodeList;
import sydavio.util.NoTextNodeList;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This reader builds the rank-cluster file loaded in. It is intended to be
 * used as support by a rank-cluster dot writer.
 *
 */
public class RankClusterReader {

	/**
	 * The list of <code>Rank</code>'s read in from the source
	 * Reader.
	 */
	private List _ranks = null;
	
	/**
	 * The list of <code>Cluster</code>'s read in from the source
	 * Reader.
	 */
	private List _clusters = null;
	
	/**
	 * This constructor instansiates the Ranks and Clusters.
	 * 
	 * @param input The source for the formatted rank-cluster file.
	 * @throws IllegalStateException if the file cannot be read or parsed.
	 */
	public RankClusterReader(Reader input) {
		// A file that cannot be read or parsed throws IllegalStateException.
		createRanksAndClusters(input);
	}

	/**
	 * Builds the main document for the rank-cluster file, and parses out
	 * all the necessary ranks and clusters.
	 * 
	 * @param input The source for the file.
	 */
	private void createRanksAndClusters(Reader input) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// external entities and DTDs are not loaded
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This feature name is specific to Xerces-based parsers; a parser that does not
			// recognise it throws ParserConfigurationException, which ends the read below.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document ranksAndClusters = db.parse(new InputSource(input));
			Element data = ranksAndClusters.getDocumentElement();

			_ranks = new ArrayList();
			NodeList ranks = new ChildNodeList(data, "rank");
			// _ranks is created before the check, so a file with no rank elements yields an empty
			// list rather than null.
			if (ranks.getLength() > 0) createRanks(ranks);

			_clusters = new ArrayList();
			NodeList clusters = new ChildNodeList(data, "cluster");
			if (clusters.getLength() > 0)
				_clusters.addAll(createClusters(clusters));
		} catch (ParserConfigurationException pce) {
			throw new IllegalStateException("cannot read rank-cluster file: " + pce.getMessage());
		} catch (SAXException se) {
			throw new IllegalStateException("cannot read rank-cluster file: " + se.getMessage());
		} catch (IOException ioe) {
			throw new IllegalStateException("cannot read rank-cluster file: " + ioe.getMessage());
		}
	}

	/**
	 * Parses out all the <code>Ranks</code> present in the document.
	 * 
	 * @param rankList The NodeList of Rank elements.
	 */
	private void createRanks(NodeList rankList) {		
		for (int i = 0, stop = rankList.getLength(); i < stop; i++) {
			Element rankElem = (Element) rankList.item(i);
			
			// setup all the sentences in the rank.
			Set sentences = new HashSet();
			NodeList atomicSentenceList = 
				new ChildNodeList(rankElem, "atom");

			for (int j = 0, 
				atomicSentenceStop = atomicSentenceList.getLength(); 
				j < atomicSentenceStop; j++) {
				// Sentences live in a HashSet, so sentences equal under their own equals collapse
				// into one.
				sentences.add(buildSentence((Element) atomicSentenceList.item(j)));
			}

			NodeList compoundSentenceList = 
				new ChildNodeList(rankElem, "composite");

			for (int j = 0, 
				compoundSentenceStop = compoundSentenceList.getLength(); 
				j < compoundSentenceStop; j++) {
				sentences.add(buildSentence((Element) compoundSentenceList.item(j)));
			}

			Rank rank = 
				new Rank(rankElem.getAttribute("label"), sentences);
			_ranks.add(rank);
		}
	}

	/**
	 * Builds the <code>Sentence</code> from the first element in the opening
	 * tags to the matching tag. Note that it is always nested.
	 * 
	 * @param curr The atom or composite element.
	 * @return The built sentence, or null if the element is neither.
	 */
	private Sentence buildSentence(Element curr) {
		Sentence sentence = null;

		if (curr.getTagName().equals("atom")) {
			sentence =
				new AtomicSentence(
					curr.getAttribute("property"), curr.getAttribute("value"));
		} 
		else if (curr.getTagName().equals("composite")) {
			// A composite must hold exactly the first sentence, a connective element and the
			// second sentence, in that order; text nodes are skipped. Fewer elements cause a cast
			// or null failure.
			NodeList subSentenceList = new NoTextNodeList(curr.getChildNodes());
			Sentence firstSentence =
				buildSentence((Element) subSentenceList.item(0));
			// Any type other than "and", including a missing attribute, becomes OR.
			Connective connective =
				(((Element) subSentenceList.item(1)).getAttribute("type")).equals("and")
					? (Connective) AndConnective.getInstance()
					: (Connective) OrConnective.getInstance();
			Sentence secondSentence =
				buildSentence((Element) subSentenceList.item(2));
			sentence =
				new CompositeSentence(
					firstSentence,
					connective,
					secondSentence);
		}

		// Null for any other tag; callers still add that null to the sentence set.
		return sentence;
	}
	
	/**
	 * Parses out all the <code>Clusters</code> present in the document.
	 * 
	 * @param clusterList The NodeList of Clusters.
	 * @return A List of clusters, parsed from the source.
	 */
	private List createClusters(NodeList clusterList) {
		List clusters = new ArrayList();

		for (int i = 0, stop = clusterList.getLength(); i < stop; i++) {
			Element clusterElem = (Element) clusterList.item(i);
			
			//setup all the sentences in the cluster.
			Set sentences = new HashSet();
			NodeList atomicSentenceList = 
				new ChildNodeList(clusterElem, "atom");
			
			for(int j = 0, atomicSentenceStop = 
				atomicSentenceList.getLength(); j < atomicSentenceStop; j++) {
				sentences.add(buildSentence((Element) atomicSentenceList.item(j)));
			}
			
			NodeList compoundSentenceList =
				new ChildNodeList(clusterElem, "composite");

			for (int j = 0, 
				compoundSentenceStop = compoundSentenceList.getLength(); 
				j < compoundSentenceStop; j++) {
				sentences.add(buildSentence((Element) compoundSentenceList.item(j)));
			}

			// Recursion builds nested clusters to any depth; an empty child list returns an empty
			// list.
			List subclusters = 
				createClusters(new ChildNodeList(clusterElem, "cluster"));
			Cluster cluster =
				new Cluster(clusterElem.getAttribute("label"), sentences, subclusters);
			
			clusters.add(cluster);
		}

		return clusters;
	}
	
	/**
	 * Returns the complete list of clusters parsed from the source.
	 * 
	 * @return The list of clusters.
	 */ 
	public List getClusters() {
		return _clusters;
	}
	
	/**
	 * Returns the complete list of ranks parsed from the source.
	 * 
	 * @return The list of ranks.
	 */
	public List getRanks() {
		return _ranks;
	}	
}
