package sydavio.actions;

import diva.canvas.selection.SelectionModel;
import diva.graph.JGraph;
import diva.graph.model.BasicGraph;
import diva.graph.model.BasicNode;
import diva.graph.model.Edge;
import diva.graph.model.GraphModel;
import diva.graph.model.Node;
import diva.util.SemanticObjectContainer;

import sydavio.SydaVioApp;
import sydavio.SydaVioUtilities;
import sydavio.subgraph.Subgraph;
import sydavio.subgraph.SubgraphEdge;
import sydavio.subgraph.SubgraphFactoryDialog;
import sydavio.subgraph.SubgraphImpl;
import sydavio.subgraph.SubgraphNode;
import sydavio.view.EdgeFigure;
import sydavio.view.NodeFigure;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.Icon;

/**
 * An action that creates a subgraph from the current selection and shows it
 * in a new SydaVio.
 */
public class CreateSubgraphAction extends AbstractGraphAction {
   /**
    * Create a new graph action without a menu label or icon.
    */
   public CreateSubgraphAction() {
      super();
   }

   /**
    * Create a new graph action with the given menu label, and no icon
    *
    * @param menuLabel label to use in menu
    */
   public CreateSubgraphAction(String menuLabel) {
      super(menuLabel);
   }

   /**
    * Create a new graph action with the given menu label and icon.
    *
    * @param menuLabel label to use in menu
    * @param icon icon to use in menu
    */
   public CreateSubgraphAction(String menuLabel, Icon icon) {
      super(menuLabel, icon);
   }

   /*
    * Creates a subgraph based on the current selection.
    * 
    * @param event Event caused the action to be run.
    */
   public void actionPerformed(ActionEvent event) {
      Collection nodes, edges;
      GraphModel newGraph = null;
      SubgraphNode newNode;
      SubgraphNode tempSubNode;
      Node objNode;
      Edge objEdge;

      SydaVioApp fcmApp;
      String graphFrameTitle;

      nodes = null;
      edges = null;
      newNode = null;
      super.actionPerformed(event);

      // Reads _sydavio, which super.actionPerformed has just set.
      JGraph graph = (JGraph) _sydavio.getScrollableJGraph();
      SelectionModel sm =
         graph
            .getGraphPane()
            .getGraphView()
            .getGraphController()
            .getNodeInteractor()
            .getSelectionModel();
      // Check to see if exactly one thing is selected.
      // If so then the user wants to see the subgraph for
      // a single node.
      if (sm.getSelectionCount() != 1) {
         // Otherwise the user needs to select what should
         // be a part of the new subgraph.
         nodes = new HashSet();
         // Sets drop duplicate user objects. With nothing selected, both stay empty and still go
         // to the dialog.
         edges = new HashSet();
         // Iterate through the things selected.
         for (Iterator i = sm.getSelection(); i.hasNext();) {
            // Figures that are neither nodes nor edges are skipped.
            Object obj = i.next();
            // If it is a node add it to the nodes collection
            if (obj instanceof NodeFigure) {
               nodes.add(((NodeFigure) obj).getUserObject());
            }
            // If it is an edge add it to the edges collection
            if (obj instanceof EdgeFigure) {
               edges.add(((EdgeFigure) obj).getUserObject());
            }
         }
         SubgraphFactoryDialog dlg = new SubgraphFactoryDialog(new Frame(), true);
         newGraph = dlg.showDialog(nodes, edges);
         // A null graph or a source that is not a Component opens no window.
         if ((newGraph != null) && (event.getSource() instanceof Component)) {
            fcmApp = SydaVioUtilities.getSydaVioApp((Component) event.getSource());
            if (fcmApp != null) {
               fcmApp.showNewSydaVio(_sydavio, newGraph, "subgraph");
            }
         }
         // Keeps the multi-selection path from reaching the single-node code below.
         return;
      }
      // create the subgraph graph and the new nodes and edges
      // This portion deals with the user wanting to see a
      // single selected node and it's adjacent parts.

      // Got the new node that will be the center of the
      // graph to convert
      Object selected = sm.getFirstSelection();
      // A single selected edge or other figure produces no subgraph and opens nothing.
      if (selected instanceof NodeFigure) {
         objNode = (Node) ((NodeFigure) selected).getUserObject();
         // Builds a graph of the selected node, its direct neighbours, and the edges joining them
         // to it.
         GraphModel model = new GraphModel(new SubgraphImpl());

         ((Subgraph) model.getGraph()).setOriginalGraph((BasicGraph) objNode.getParent());
         // The centre node is added first so every edge below has an endpoint in place.
         newNode = (SubgraphNode) model.createNode(objNode);
         model.addNode(newNode);

         //handle in edges
         for (Iterator edges2 = objNode.inEdges();edges2.hasNext();) {
            // get an edge and tail
            objEdge = (Edge) edges2.next();
            Node tail = objEdge.getTail();
            // is there a subgraphNode for the tail?
            tempSubNode = ((Subgraph) model.getGraph()).getNode((BasicNode)tail);
            // An existing subgraph node is reused, so a neighbour joined by several edges appears
            // once.
            if (tempSubNode == null) {
               // Create new SubgraphNode and add node to graph
               tempSubNode = (SubgraphNode) model.createNode(tail);
               model.addNode(tempSubNode);
            }
            // add a new edge
            model.connectEdge(
               (SubgraphEdge) model.createEdge(objEdge),
               tempSubNode,
               newNode);
         }

         //handle out edges
         // Here objNode is the tail, so each copied edge runs from the centre node to the head.
         for (Iterator edges2 = objNode.outEdges();edges2.hasNext();) {
            // get an edge and head
            objEdge = (Edge) edges2.next();
            Node head = objEdge.getHead();
            // is there a subgraphNode for the head?
            tempSubNode = ((Subgraph) model.getGraph()).getNode((BasicNode)head);
            if (tempSubNode == null) {
               // Create new SubgraphNode and add node to graph
               tempSubNode = (SubgraphNode) model.createNode(head);
               model.addNode(tempSubNode);
            }
            // add a new edge
            model.connectEdge(
               (SubgraphEdge) model.createEdge(objEdge),
               newNode,
               tempSubNode);
         }
         // The model is built before this check, so without a Component source it is simply
         // discarded.
         if (event.getSource() instanceof Component) {
            fcmApp = SydaVioUtilities.getSydaVioApp((Component)event.getSource());
            if (fcmApp != null) {
               // Requires the original node to be a SemanticObjectContainer; otherwise the cast
               // throws ClassCastException.
               graphFrameTitle =
                  "subgraph for " + ((SemanticObjectContainer) objNode).getSemanticObject();
               fcmApp.showNewSydaVio(_sydavio, model, graphFrameTitle);
            }
         }
      }
   }
}
