/*
 * Reads a graph from a relational database into a diva GraphModel. readGraph lists the stored
 * subsets, lets the user pick one in a modal SubsetSelectionDialog, then for each link in that
 * subset looks up its type, gets a Link from LinkFactory and passes it every link piece as a role
 * plus node label. One label-keyed node map is shared by all links of a call, so links that make
 * nodes reuse the node already made for a label. Any failure ends as an IllegalStateException, and
 * the connection is closed either way; getGraphModel returns what the last call built.
 */
package sydavio.io.db;

import diva.graph.model.GraphModel;
import diva.util.PropertyContainer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseGraphReader {

	/**
	 * Stays null until readGraph runs; each call replaces it with a new model.
	 */
	private GraphModel _model = null;

	public static final String NODE_TABLE = "Nodes";
	public static final String NODE_ID_COL = "ID";
	public static final String NODE_LABEL_COL = "Node_Label";
	public static final String ORGANELLE_ID_IN_NODE_TABLE_COL = "Organelle_ID";

	public static final String ORGANELLE_TABLE = "OrganelleType";
	public static final String ORGANELLE_ID_COL = "ID";
	public static final String ORGANELLE_CODE_COL = "Organelle_Code";


	public static final String LINK_TABLE = "Link";
	public static final String LINK_ID_COL = "ID";

	public static final String LINK_PIECE_TABLE = "LinkPiece";
	public static final String LINK_ID_IN_LINK_PIECE_TABLE_COL = "Link_ID";
	public static final String NODE_ID_IN_LINK_PIECE_TABLE_COL = "Node_ID";
	public static final String ROLE_ID_IN_LINK_PIECE_TABLE_COL = "Role_ID";

	public static final String LINK_ROLE_TYPE_TABLE = "LinkRoleType";
	public static final String LINK_ROLE_TYPE_ID = "ID";
	public static final String LINK_ROLE_TYPE_COL = "Role";

	/**
	 * get the <code>GraphModel</code> read from the database
	 * @return <code>GraphModel</code>
	 */
	public GraphModel getGraphModel() {
		// Null before any readGraph call; after a failed read it is the partly built model of that
		// call.
		return _model;
	}
	/**
	 * read graph data from a database
	 * @param url URL of the database
	 * @throws IllegalStateException if the database cannot be read
	 */
	public void readGraph(String url) {
		Connection con = null;

		Map linkProperties = new HashMap();
		Map pieceProperties = new HashMap();

		// Label-to-node map shared by every link of this read, so a label such as "X" used as "to"
		// by one link and "from" by another maps to a single graph node.
		HashMap nodes = new HashMap();
		
		
		try {
			// A driver that cannot be loaded is only reported here; the read goes on and fails
			// later at getConnection, ending in IllegalStateException.
			Class.forName("org.gjt.mm.mysql.Driver").newInstance();
		}
		catch (Exception e) {
			System.err.println("Unable to load driver.");
			e.printStackTrace();
		}		
		
		try {
			
			// A fresh model for every read, with empty node and edge property lists attached to
			// its graph.
			_model = new GraphModel();
			
			ArrayList nodeProperties = new ArrayList();
			ArrayList edgeProperties = new ArrayList();
			((PropertyContainer)_model.getGraph()).setProperty("nodeProperties", nodeProperties);
			((PropertyContainer)_model.getGraph()).setProperty("edgeProperties", edgeProperties);			
			
			
			String query = "";

			// open db connection
			con = DriverManager.getConnection(url);
			System.out.println("db opened");

			// list the available subsets
			query = "SELECT SubsetType.ID, Submitter.Name_First, Submitter.Name_Last, SubsetType.Description, SubsetType.Date_Created FROM SubsetType, Submitter WHERE Submitter.ID=SubsetType.Submitter_ID";
			ResultSet rs = con.createStatement().executeQuery(query);
			
			List records = new ArrayList();
			
			Subset s = null;
			
			while (rs.next()) {
				// Submitter is first and last name joined with no separator: first "A", last "B"
				// gives "AB".
				s = new Subset(rs.getInt(1), rs.getString(2)+rs.getString(3), rs.getString(4), rs.getString(5));
				records.add(s);
			}
			
			SubsetSelectionDialog dlg = new SubsetSelectionDialog(records);
			int status = dlg.showDialog();
			// Stays -1 if the dialog is cancelled, and then no links are read and the model stays
			// empty.
			int subsetID = -1;
			
			if (status == SubsetSelectionDialog.OK) {
				// The dialog returns OK only when a table row is selected, so getSelectedSubset is
				// not null here.
				subsetID = dlg.getSelectedSubset().getID();
				
				//get the links from the subset
				query = "SELECT Subset.Link_ID FROM Subset WHERE Subset.Subset_ID = "+subsetID;
				rs = con.createStatement().executeQuery(query);
				
				int linkID;
				
				//get the link information for each link id
				while (rs.next()) {
					
					linkID = rs.getInt(1);
					
					// The same map is cleared and reused for every link, and the link keeps a
					// reference to it, so a link reads "linkID" only while its own pieces are
					// being added in this iteration.
					linkProperties.clear();
					linkProperties.put("linkID", new Integer(linkID));
					query = "SELECT Link.ID, LinkType.Link_Type, Submitter.Name_First, Submitter.Name_Last, Link.Date_Submitted, Link.Confidence, Link.Strength, LinkCategoryType.Link_Category FROM Link, LinkType, Submitter, LinkCategoryType WHERE Submitter.ID=Link.Submitter_ID AND Link.ID="+linkID+" AND Link.Link_Type_ID=LinkType.ID AND LinkCategoryType.ID=Link.LinkCategory_ID";
					ResultSet pieceRS = con.createStatement().executeQuery(query);
					
					String linkType = null;
					// linkType ends as the last row's value; with no matching row it stays null,
					// createLink then fails on it, and the failure ends as IllegalStateException.
					while (pieceRS.next()) {
						linkType = pieceRS.getString(2);
						pieceRS.getString(3);
						pieceRS.getString(4);
						pieceRS.getString(5);
						pieceRS.getString(6);
						pieceRS.getString(7);
						pieceRS.getString(8);
					}
					
					// Types other than the four supported ones give a DummyLink, which adds
					// nothing to the model.
					Link l = LinkFactory.getInstance().createLink(linkType, linkProperties, _model);						
					
					query = "SELECT LinkPiece.Link_ID, LinkPiece.Node_ID, Nodes.Node_Label, LinkRoleType.Role FROM LinkPiece, Nodes, LinkRoleType WHERE LinkPiece.Link_ID="+linkID+" AND LinkPiece.Role_ID=LinkRoleType.ID AND Nodes.ID=LinkPiece.Node_ID";
					pieceRS = con.createStatement().executeQuery(query);				
					
					//get the link piece information for each link id
					while (pieceRS.next()) {	
						
						// Reused for every piece; the links read "label" during addLinkPiece and
						// do not keep it.
						pieceProperties.clear();
						
						int nodeID = pieceRS.getInt(2);						
						String nodeLabel = pieceRS.getString(3);
						String role = pieceRS.getString(4);
						
						pieceProperties.put("label", nodeLabel);
						
					
						query = "SELECT Nodes.Node_Label, Nodes.NodeDescription, Submitter.Name_First, Submitter.Name_Last, Nodes.Date_Submitted, WebDatabase.Database_Name, DatabaseReference.Accession_Code FROM Nodes, Submitter, WebDatabase, DatabaseReference WHERE Nodes.ID="+nodeID+" AND Submitter.ID=Nodes.Submitter_ID AND Nodes.ExternalRef_ID=DatabaseReference.ExtReference_ID AND DatabaseReference.Database_ID=WebDatabase.ID";
						ResultSet nodeRS = con.createStatement().executeQuery(query);
						
						while (nodeRS.next()) {
							nodeRS.getString(2);
							nodeRS.getString(3);
							nodeRS.getString(4);
							nodeRS.getString(5);
							nodeRS.getString(6);
							nodeRS.getString(7);
						}
						
						
						// add the piece to the link
						l.addLinkPiece(role, pieceProperties, nodes);
						// The links give a node only its label as semantic object; the renderer draws
						// the "label" property. A DummyLink makes no node.
						if (nodes.get(nodeLabel) != null) {
							((PropertyContainer) nodes.get(nodeLabel)).setProperty("label", nodeLabel);
						}
				
					}					
										
				}

			}
		}
		catch (SQLException e) {
			// Only the message reaches the IllegalStateException; the SQLException itself is not
			// attached.
			System.out.println("SQLException: " + e.getMessage());
			System.out.println("SQLState:     " + e.getSQLState());
			System.out.println("VendorError:  " + e.getErrorCode());
			throw new IllegalStateException("database not read: " + e.getMessage());
		}
		catch (Exception e) {
			// Also catches the IllegalArgumentException and other runtime errors raised while
			// building links.
			e.printStackTrace();
			throw new IllegalStateException("database not read: " + e);
		}
		finally {
			// The connection is closed whether reading succeeded or failed.
			if (con != null) {
				// A failing close is only printed, so it never replaces an exception already
				// thrown from the try block.
				try {
					con.close();
					System.out.println("db closed");
				}
				catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
