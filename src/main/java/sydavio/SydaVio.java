/*
 * Holds the state of one graph view: a scroll pane around a diva graph component, node and edge
 * renderers, two observable sets of node and edge mappings, and a fixed group of Swing actions
 * that the menu bar and the toolbar share. A new modeler starts with an empty graph model, and
 * only its two open actions are enabled. setGraphModel installs a real model and gives the view an
 * initial layout and the current renderers. It then rebinds the mapping observers to the new graph
 * and enables every action. A modeler built from a template takes the template's mappings, paths
 * and renderer objects, and it also enables the template's actions once a model is set.
 */
package sydavio;

import diva.canvas.GraphicsPane;
import diva.graph.EdgeRenderer;
import diva.graph.GraphPane;
import diva.graph.GraphView;
import diva.graph.JGraph;
import diva.graph.NodeRenderer;
import diva.graph.model.Graph;
import diva.graph.model.GraphModel;

import sydavio.actions.AGEMLayoutAction;
import sydavio.actions.CreateSubgraphAction;
import sydavio.actions.ExitAction;
import sydavio.actions.FastGEMLayoutAction;
import sydavio.actions.FindCyclesAction;
import sydavio.actions.FindNodeAction;
import sydavio.actions.GEMLayoutAction;
import sydavio.actions.GraphToPostscriptAction;
import sydavio.actions.JGraphToJPEGAction;
import sydavio.actions.OpenAnimationFileAction;
import sydavio.actions.OpenCycleFileAction;
import sydavio.actions.OpenGraphAction;
import sydavio.actions.OpenGraphDatabaseAction;
import sydavio.actions.OpenMappingEditorAction;
import sydavio.actions.OpenPropertyViewerAction;
import sydavio.actions.RankClusterDotLayoutAction;
import sydavio.actions.SCCAction;
import sydavio.actions.SOMAction;
import sydavio.actions.SaveGraphAction;
import sydavio.actions.SimpleDotLayoutAction;
import sydavio.actions.ZoomInAction;
import sydavio.actions.ZoomOutAction;
import sydavio.event.PopupLayerListener;
import sydavio.interaction.BezierConnector.BezierShapeFactory;
import sydavio.interaction.CustomGraphController;
import sydavio.interaction.GeneralConnector.GeneralConnectorRenderer;
import sydavio.layout.InitialLayout;
import sydavio.mapping.EdgeMappingObserver;
import sydavio.mapping.NodeMappingObserver;
import sydavio.util.ObservableSet;
import sydavio.view.NodeFigureRenderer;
import sydavio.view.ScrollableJGraph;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

public class SydaVio {
    /**
     * The viewport view of _scrollPane; getGraph, getGraphView and setGraphModel all go through
     * this component's graph pane.
     */
    private ScrollableJGraph _scrollableJGraph = null;
    private JScrollPane _scrollPane = null;
    /**
     * Holds the actions in the order getActions reports them. Only createActions, addAction and
     * removeAction change it; the menu bar and toolbar read the action fields, not this list.
     */
    private List _actions = null;

    /**
     * Both start null and change only through their setters or setAllFrom; nothing in this class
     * reads them.
     */
    private String _pathToDot = null;
    private String _pathToGraphs = null;

    /**
     * setGraphModel registers an observer on each set, bound to the current graph and view, so
     * mapping changes reach the graph on display.
     */
    private ObservableSet _nodeMappings = null;
    private ObservableSet _edgeMappings = null;

    /**
     * Replaced on every setGraphModel call and null before the first one; the null checks there
     * depend on that.
     */
    private NodeMappingObserver _nodeObserver = null;
    private EdgeMappingObserver _edgeObserver = null;
    /**
     * Created on the first setGraphModel call only and kept for every later model.
     */
    private PopupLayerListener _popupListener = null;

    /**
     * Stored here and handed to the view only by setGraphModel, so a renderer set later takes
     * effect with the next model.
     */
    private NodeRenderer _nodeRenderer = null;
    private EdgeRenderer _edgeRenderer = null;

    /**
     * Kept for callers; this class stores the parent and container but never reads them itself.
     */
    private Component _parentComponent = null;
    private SydaVioContainer _container = null;

    // sydavio actions
    private OpenGraphAction _openGraphAction = null;
    /**
     * Each action has its own field so that the menu bar, the toolbar and the enabling code can
     * reach it directly.
     */
    private OpenGraphDatabaseAction _openGraphDatabaseAction = null;
    private OpenCycleFileAction _openCycleFileAction = null;
    private SaveGraphAction _saveGraphAction = null;
    private JGraphToJPEGAction _jgraphToJPEGAction = null;
    private GraphToPostscriptAction _graphToPostscriptAction = null;
    private SimpleDotLayoutAction _simpleDotLayoutAction = null;
    private GEMLayoutAction _gemLayoutAction = null;
    private AGEMLayoutAction _agemLayoutAction = null;
    private FastGEMLayoutAction _fastgemLayoutAction = null;
    private RankClusterDotLayoutAction _rankClusterDotLayoutAction = null;
    private CreateSubgraphAction _createSubgraphAction = null;
    private FindCyclesAction _findCyclesAction = null;
    private SCCAction _sccAction = null;
    private FindNodeAction _findNodeAction = null;
    private OpenPropertyViewerAction _openPropertyViewerAction = null;
    private ZoomInAction _zoomInAction = null;
    private ZoomOutAction _zoomOutAction = null;
    private OpenMappingEditorAction _openMappingEditorAction = null;
    private OpenAnimationFileAction _openAnimationFileAction = null;
    private SOMAction _somAction = null;

    // the modeler this one was copied from; the desktop shows that template's actions
    private SydaVio _template = null;

    /**
     * Creates the actions, the default renderers and empty mapping sets, then wraps an empty graph
     * model. getGraph and getGraphView therefore work before any real model is loaded.
     */
    public SydaVio() {
        createActions();
        _edgeRenderer = new GeneralConnectorRenderer(new BezierShapeFactory());
        _edgeMappings = new ObservableSet( new HashSet() );

        // create JGRaph
        _scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // setGraphModel later copies this 500 by 500 preferred size onto the graph component.
        _scrollPane.setPreferredSize(new Dimension(500, 500));
	
        // add renderer
        _nodeRenderer = new NodeFigureRenderer();
        _nodeMappings = new ObservableSet( new HashSet() );

        // The graph component gets this modeler, a pane with an empty model and the custom
        // controller, and its scroll pane, and only then becomes the viewport view.
        _scrollableJGraph = new ScrollableJGraph(this);
        _scrollableJGraph.setGraphPane( new GraphPane(new GraphModel(), new CustomGraphController()) );
        _scrollableJGraph.setScrollPane(_scrollPane);
        _scrollPane.setViewportView(_scrollableJGraph);
    }

    /**
     * Runs the full default setup first, then records the container and the parent.
     */
    public SydaVio(SydaVioContainer container, Component parent) {
	this();
	setContainer(container);
	setParentComponent(parent);
    }

    /**
     * Builds the same scroll pane and graph as the default constructor but creates no renderers.
     * setAllFrom then assigns the template's renderer objects, so both modelers hold the same
     * instances.
     */
    public SydaVio(SydaVio template) {
        createActions();

        // create JGRaph
        _scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        _scrollPane.setPreferredSize(new Dimension(500, 500));
	
        _scrollableJGraph = new ScrollableJGraph(this);
        _scrollableJGraph.setGraphPane( new GraphPane(new GraphModel(), new CustomGraphController()) );
        _scrollableJGraph.setScrollPane(_scrollPane);
        _scrollPane.setViewportView(_scrollableJGraph);

	// Both sets must exist before setAllFrom, which clears and refills them; if they were still
	// null, that call would throw a NullPointerException.
	_edgeMappings = new ObservableSet(new HashSet());
	_nodeMappings = new ObservableSet(new HashSet());

	setAllFrom(template);
	// Used only by setGraphModel, which enables the template's actions along with this modeler's
	// own.
	_template = template;
    }

    /**
     * Copies from the template first, so the container and parent set here are this modeler's own
     * and are not taken from the template.
     */
    public SydaVio(SydaVio template,SydaVioContainer container, Component parent) {
	this(template);
	setContainer(container);
	setParentComponent(parent);
    }

    /**
     * Appends to the list that getActions iterates. The new action does not join the menu bar or
     * the toolbar, which use the fixed fields, and setGraphModel does not enable it.
     */
    public void addAction(Action a) {
        _actions.add(a);
    }

    /**
     * Each modeler gets its own action instances, so enabling them never touches another modeler's
     * actions. The icon paths are relative file names, and "ShortDescription" is the key Swing
     * reads for tooltips.
     */
    private void createActions() {
        _openGraphAction = new OpenGraphAction("open graph file", new ImageIcon("icons/OpenDoc.png"));
        _openGraphAction.putValue("ShortDescription", "open graph file");
        _openGraphDatabaseAction = new OpenGraphDatabaseAction("open database", new ImageIcon("icons/OpenArrow.png"));
        _openGraphDatabaseAction.putValue("ShortDescription", "open graph from database");
        _openCycleFileAction = new OpenCycleFileAction("open cycles file");
	_openAnimationFileAction = new OpenAnimationFileAction("open animation file");
        _saveGraphAction = new SaveGraphAction("save graph", new ImageIcon("icons/Save.png"));
        _saveGraphAction.putValue("ShortDescription", "save graph");
        _jgraphToJPEGAction = new JGraphToJPEGAction("save as jpg");
	_graphToPostscriptAction = new GraphToPostscriptAction("save as ps");
        _simpleDotLayoutAction = new SimpleDotLayoutAction("dot layout", new ImageIcon("icons/FlowGraph.png"));
        _simpleDotLayoutAction.putValue("ShortDescription", "dot layout");
	_gemLayoutAction = new GEMLayoutAction("GEM layout", new ImageIcon("icons/FlowGraph.png"));
        _gemLayoutAction.putValue("ShortDescription", "GEM layout");
	_agemLayoutAction = new AGEMLayoutAction("AGEM layout", new ImageIcon("icons/FlowGraph.png"));
        _agemLayoutAction.putValue("ShortDescription", "AGEM layout");
	_fastgemLayoutAction = new FastGEMLayoutAction("FastGEM layout", new ImageIcon("icons/FlowGraph.png"));
        _fastgemLayoutAction.putValue("ShortDescription", "FastGEM layout");
        _rankClusterDotLayoutAction = new RankClusterDotLayoutAction("dot rank-cluster layout");
        _createSubgraphAction = new CreateSubgraphAction("create subgraph", new ImageIcon("icons/DocumentDiagram.gif"));
        _createSubgraphAction.putValue("ShortDescription", "create subgraph");
        _findCyclesAction = new FindCyclesAction("find cycles", new ImageIcon("icons/RotCCUp.png"));
        _findCyclesAction.putValue("ShortDescription", "find cycles");
	_sccAction = new SCCAction("find strongly connected components");
	_findNodeAction = new FindNodeAction("find node");
	_openMappingEditorAction = new OpenMappingEditorAction("mapping editor", new ImageIcon("icons/Palette.png"));
        _openMappingEditorAction.putValue("ShortDescription", "mapping editor");
	_openPropertyViewerAction = new OpenPropertyViewerAction("property viewer");
	_zoomInAction = new ZoomInAction("zoom in", new ImageIcon("icons/MagnifyPlus.png"));
        _zoomInAction.putValue("ShortDescription", "zoom in");
	_zoomOutAction = new ZoomOutAction("zoom out" , new ImageIcon("icons/MagnifyMinus.png"));
        _zoomOutAction.putValue("ShortDescription", "zoom out");
	_somAction = new SOMAction("run som on cycles");

        _actions = new ArrayList();

        // Only the two open actions start enabled; everything else waits for setGraphModel, which
        // enables all of them once a graph exists.
        _openGraphAction.setEnabled(true);
        _openGraphDatabaseAction.setEnabled(true);
        _openCycleFileAction.setEnabled(false);
        _saveGraphAction.setEnabled(false);
        _jgraphToJPEGAction.setEnabled(false);
	_graphToPostscriptAction.setEnabled(false);
        _simpleDotLayoutAction.setEnabled(false);
	_gemLayoutAction.setEnabled(false);
	_agemLayoutAction.setEnabled(false);
	_fastgemLayoutAction.setEnabled(false);
        _rankClusterDotLayoutAction.setEnabled(false);
        _createSubgraphAction.setEnabled(false);
        _findCyclesAction.setEnabled(false);
	_sccAction.setEnabled(false);
	_findNodeAction.setEnabled(false);
	_openPropertyViewerAction.setEnabled(false);
	_zoomInAction.setEnabled(false);
	_zoomOutAction.setEnabled(false);
	_openMappingEditorAction.setEnabled(false);
	_openAnimationFileAction.setEnabled(false);
	_somAction.setEnabled(false);

        // getActions yields this order, not the field order. For example, the animation action
        // comes third, and the cycle-file action comes after find cycles.
        _actions.add(_openGraphAction);
        _actions.add(_openGraphDatabaseAction);
	_actions.add(_openAnimationFileAction);
        _actions.add(_saveGraphAction);
        _actions.add(_jgraphToJPEGAction);
	_actions.add(_graphToPostscriptAction);
        _actions.add(_simpleDotLayoutAction);
	_actions.add(_gemLayoutAction);
	_actions.add(_agemLayoutAction);
	_actions.add(_fastgemLayoutAction);
        _actions.add(_rankClusterDotLayoutAction);
        _actions.add(_createSubgraphAction);
        _actions.add(_findCyclesAction);
        _actions.add(_openCycleFileAction);
	_actions.add(_sccAction);
	_actions.add(_findNodeAction);
	_actions.add(_openMappingEditorAction);
	_actions.add(_openPropertyViewerAction);
	_actions.add(_zoomInAction);
	_actions.add(_zoomOutAction);
	_actions.add(_somAction);
    }

    /**
     * Iterates the live list, so actions added or removed later show up in later iterations.
     */
    public Iterator getActions() {
        return _actions.iterator();
    }

    public SydaVioContainer getContainer() {
	return _container;
    }

    public EdgeMappingObserver getEdgeObserver() {
	return _edgeObserver;
    }

    public EdgeRenderer getEdgeRenderer() {
	return _edgeRenderer;
    }
    
    public ObservableSet getEdgeMappings() {
        return _edgeMappings;
    }

    /**
     * Reads the pane's current model. Before setGraphModel this is the empty graph created in the
     * constructor.
     */
    public Graph getGraph() {
        return ((JGraph)_scrollableJGraph).getGraphModel().getGraph();
    }

    public GraphView getGraphView() {
        return ((JGraph)_scrollableJGraph).getGraphPane().getGraphView();
    }

    public JScrollPane getJScrollPane() {
        return _scrollPane;
    }

    /**
     * Builds a new menu bar on every call. Each item wraps one of the shared actions, so an
     * action's enabled state shows in every menu built from it, and setIcon(null) drops the
     * action's icon to keep menu entries text-only.
     */
    public JMenuBar getMenuBar() {
        JMenu fileMenu = null;
        JMenu graphMenu = null;
        JMenu layoutMenu = null;
        JMenu propertiesMenu = null;
        JMenu viewMenu = null;
	
        JMenuBar jMenuBar1 = new JMenuBar();
		
        fileMenu = new JMenu("file");
		
        JMenuItem openGraphItem = new JMenuItem(_openGraphAction);
        openGraphItem.setIcon(null);
        fileMenu.add(openGraphItem);

        JMenuItem openGraphDatabaseItem = new JMenuItem(_openGraphDatabaseAction);
        openGraphDatabaseItem.setIcon(null);
        fileMenu.add(openGraphDatabaseItem);

	JMenuItem openAnimationFileItem = new JMenuItem(_openAnimationFileAction);
	openAnimationFileItem.setIcon(null);
	fileMenu.add(openAnimationFileItem);

        fileMenu.addSeparator();
		
        JMenuItem saveGraphItem = new JMenuItem(_saveGraphAction);
        saveGraphItem.setIcon(null);
        fileMenu.add(saveGraphItem);

        JMenuItem jpegItem = new JMenuItem(_jgraphToJPEGAction);
        jpegItem.setIcon(null);
        fileMenu.add(jpegItem);

	JMenuItem psItem = new JMenuItem(_graphToPostscriptAction);
        psItem.setIcon(null);
        fileMenu.add(psItem);

        fileMenu.addSeparator();
		
        // A new exit action is made on each call. It is kept out of _actions and has no field, so
        // neither createActions nor setGraphModel changes its enabled state. It gets the X
        // mnemonic and the Alt+F4 shortcut.
        JMenuItem exitItem = new JMenuItem(new ExitAction("exit", null));
        exitItem.setMnemonic(KeyEvent.VK_X);
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));
        exitItem.setIcon(null);
        fileMenu.add(exitItem);
		
        jMenuBar1.add(fileMenu);

	viewMenu = new JMenu("view");

	JMenuItem zoomInItem = new JMenuItem(_zoomInAction);
	zoomInItem.setIcon(null);
	viewMenu.add(zoomInItem);
            
	JMenuItem zoomOutItem = new JMenuItem(_zoomOutAction);
	zoomOutItem.setIcon(null);
	viewMenu.add(zoomOutItem);

	JMenuItem openMappingEditorItem = new JMenuItem(_openMappingEditorAction);
	openMappingEditorItem.setIcon(null);
	viewMenu.add(openMappingEditorItem);

	JMenuItem findNodeItem = new JMenuItem(_findNodeAction);
	findNodeItem.setIcon(null);
	viewMenu.add(findNodeItem);

	jMenuBar1.add(viewMenu);

	layoutMenu = new JMenu("layout");

	JMenuItem simpleDotLayoutItem = new JMenuItem(_simpleDotLayoutAction);
	simpleDotLayoutItem.setIcon(null);
	layoutMenu.add(simpleDotLayoutItem);

	JMenuItem rankClusterDotLayoutItem = new JMenuItem(_rankClusterDotLayoutAction);
	rankClusterDotLayoutItem.setIcon(null);
	layoutMenu.add(rankClusterDotLayoutItem);

	JMenuItem gemLayoutItem = new JMenuItem(_gemLayoutAction);
	gemLayoutItem.setIcon(null);
	layoutMenu.add(gemLayoutItem);
 
	JMenuItem agemLayoutItem = new JMenuItem(_agemLayoutAction);
	agemLayoutItem.setIcon(null);
	layoutMenu.add(agemLayoutItem); 

	JMenuItem fastgemLayoutItem = new JMenuItem(_fastgemLayoutAction);
	fastgemLayoutItem.setIcon(null);
	layoutMenu.add(fastgemLayoutItem); 

	jMenuBar1.add(layoutMenu);

	graphMenu = new JMenu("graph");

	JMenuItem createSubgraphItem = new JMenuItem(_createSubgraphAction);
	createSubgraphItem.setIcon(null);
	graphMenu.add(createSubgraphItem);

	JMenuItem sccItem = new JMenuItem(_sccAction);
	sccItem.setIcon(null);
	graphMenu.add(sccItem);

	JMenuItem findCyclesItem = new JMenuItem(_findCyclesAction);
	findCyclesItem.setIcon(null);
	graphMenu.add(findCyclesItem);

	JMenuItem openCycleFileItem = new JMenuItem(_openCycleFileAction);
	openCycleFileItem.setIcon(null);
	graphMenu.add(openCycleFileItem);
        // The som item closes the graph menu, right after the cycle-file item.
        JMenuItem somItem = new JMenuItem(_somAction);
	somItem.setIcon(null);
	graphMenu.add(somItem);
	jMenuBar1.add(graphMenu);

	propertiesMenu = new JMenu("properties");

	JMenuItem propertyViewerItem = new JMenuItem(_openPropertyViewerAction);
	propertyViewerItem.setIcon(null);
	propertiesMenu.add(propertyViewerItem);

	jMenuBar1.add(propertiesMenu);

        return jMenuBar1;
    }

    public NodeMappingObserver getNodeObserver() {
	return _nodeObserver;
    }

    public NodeRenderer getNodeRenderer() {
	return _nodeRenderer;
    }

    public ObservableSet getNodeMappings() {
        return _nodeMappings;
    }

    public Component getParentComponent() {
	return _parentComponent;
    }

    public String getPathToDot() {
	return _pathToDot;
    }

    public String getPathToGraphs() {
	return _pathToGraphs;

    }
    public ScrollableJGraph getScrollableJGraph() {
        return _scrollableJGraph;
    }

    /**
     * Builds a new toolbar on every call from a subset of the actions. Each button loses its text
     * and takes its tooltip from the action's ShortDescription. Actions such as the GEM layouts,
     * SCC and the property viewer appear only in the menus.
     */
    public JToolBar getToolBar() {
        JToolBar toolBar = null;
        JButton button = null;

        toolBar = new JToolBar();

        button = toolBar.add(_openGraphAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_openGraphAction.getValue("ShortDescription"));
		
        button = toolBar.add(_openGraphDatabaseAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_openGraphDatabaseAction.getValue("ShortDescription"));

        button = toolBar.add(_saveGraphAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_saveGraphAction.getValue("ShortDescription"));

        toolBar.addSeparator();
		
	button = toolBar.add(_zoomInAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_zoomInAction.getValue("ShortDescription"));

	button = toolBar.add(_zoomOutAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_zoomOutAction.getValue("ShortDescription"));

        button = toolBar.add(_simpleDotLayoutAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_simpleDotLayoutAction.getValue("ShortDescription"));

        button = toolBar.add(_openMappingEditorAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_openMappingEditorAction.getValue("ShortDescription"));

        toolBar.addSeparator();
		
        button = toolBar.add(_createSubgraphAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_createSubgraphAction.getValue("ShortDescription"));

        button = toolBar.add(_findCyclesAction);
        button.setText(""); //an icon-only button
        button.setToolTipText((String)_findCyclesAction.getValue("ShortDescription"));

        return toolBar;
    }

    /**
     * Finds the first matching action through indexOf and removes it by index through the int
     * overload. If the action is absent, indexOf returns -1 and remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeAction(Action a) {
        removeAction(_actions.indexOf(a));
    }

    /**
     * Later actions shift down one position; an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeAction(int actionNum) {
        _actions.remove(actionNum);
    }

    /**
     * Replaces the mapping contents with the template's and copies its paths and renderer
     * references. The sets are cleared first so that entries from earlier loads do not linger. The
     * set objects stay this modeler's own, so observers registered on them stay attached.
     */
    public void setAllFrom(SydaVio template) {

	//remove previous mappings
	getEdgeMappings().clear();
	    
	getEdgeMappings().addAll(template.getEdgeMappings());

	getNodeMappings().clear();
	getNodeMappings().addAll(template.getNodeMappings());
	setPathToDot(template.getPathToDot());
	setPathToGraphs(template.getPathToGraphs());
	// These are reference assignments, so the renderers are shared with the template;
	// setGraphModel is what hands them to the view.
	setNodeRenderer(template.getNodeRenderer());
	setEdgeRenderer(template.getEdgeRenderer());
    }

    public void setContainer(SydaVioContainer container) {
	_container = container;
    }

    public void setEdgeRenderer(EdgeRenderer er) {
	_edgeRenderer = er;
    }
	
    /**
     * The steps run in this order. Selections are cleared while the old model is still shown, then
     * the layout, renderers and size are set on the view. Next the new model is installed and the
     * mapping observers are rebuilt for it. The popup listener is attached once, and finally every
     * action is enabled.
     */
    public void setGraphModel(GraphModel graphModel) {
        ((JGraph)_scrollableJGraph).getGraphPane().getGraphView().getGraphController().getEdgeInteractor().getSelectionModel().clearSelection();
        ((JGraph)_scrollableJGraph).getGraphPane().getGraphView().getGraphController().getNodeInteractor().getSelectionModel().clearSelection();

        ((JGraph)_scrollableJGraph).getGraphPane().getGraphView().setIncrLayout( new InitialLayout(((JGraph)_scrollableJGraph).getGraphPane().getGraphView()) );
        ((JGraph)_scrollableJGraph).getGraphPane().getGraphView().setNodeRenderer(_nodeRenderer);
        ((JGraph)_scrollableJGraph).getGraphPane().getGraphView().setEdgeRenderer(_edgeRenderer);
        // Sizes the graph to the scroll pane's preferred size, which is 500 by 500 unless it has
        // been changed.
        _scrollableJGraph.setPreferredSize(_scrollPane.getPreferredSize());
        _scrollableJGraph.setSize(_scrollPane.getPreferredSize());
        ((JGraph)_scrollableJGraph).getGraphPane().setGraphModel(graphModel);
	
        // replace the mapping observers for the new graph
        if (_edgeObserver != null) { _edgeMappings.removeSetChangeListener(_edgeObserver); }
		
	// Built after the model is installed, so getGraph and getGraphView return the new graph; the
	// old observer was removed just before, so it gets no more changes meant for the previous
	// graph.
	_edgeObserver = new EdgeMappingObserver(getGraph(), getGraphView());

	_edgeMappings.addSetChangeListener(_edgeObserver);

	// A null check covers the first call, when no node observer exists yet.
	if (_nodeObserver != null) { _nodeMappings.removeSetChangeListener(_nodeObserver); }

	_nodeObserver = new NodeMappingObserver(getGraph(), getGraphView());

	_nodeMappings.addSetChangeListener(_nodeObserver);

        // Revalidating lets the scroll pane pick up the new size and model before it repaints.
        _scrollPane.revalidate();
        _scrollPane.repaint();
        // The pane outlives the model, so its popup listener is added for the first model only.
        if (_popupListener == null) {
            _popupListener = new PopupLayerListener(_scrollableJGraph);
            ((GraphicsPane)((JGraph)_scrollableJGraph).getGraphPane()).getBackgroundEventLayer().addLayerListener(_popupListener);
        }
		
        // This list mirrors the disabled list in createActions. An action added there also needs a
        // line here, or it stays disabled.
        _openGraphAction.setEnabled(true);
        _openGraphDatabaseAction.setEnabled(true);
        _openCycleFileAction.setEnabled(true);
        _saveGraphAction.setEnabled(true);
        _jgraphToJPEGAction.setEnabled(true);
	_graphToPostscriptAction.setEnabled(true);
        _simpleDotLayoutAction.setEnabled(true);
	_gemLayoutAction.setEnabled(true);
	_agemLayoutAction.setEnabled(true);
	_fastgemLayoutAction.setEnabled(true);
        _rankClusterDotLayoutAction.setEnabled(true);
        _createSubgraphAction.setEnabled(true);
        _findCyclesAction.setEnabled(true);
	_sccAction.setEnabled(true);
	_findNodeAction.setEnabled(true);
	_openPropertyViewerAction.setEnabled(true);
	_zoomInAction.setEnabled(true);
	_zoomOutAction.setEnabled(true);
	_openMappingEditorAction.setEnabled(true);
	_openAnimationFileAction.setEnabled(true);
	_somAction.setEnabled(true);
	// A desktop's menu and toolbar hold the template's actions, so they are enabled too.
	if (_template != null) {
	    // Enables every action the template holds, including any added through addAction;
	    // _template is null unless this modeler was built from a template.
	    for (Iterator i = _template.getActions(); i.hasNext(); ) {
		((Action) i.next()).setEnabled(true);
	    }
	}

    }

    /**
     * Only the field changes. The viewport view and the graph's scroll pane set in the constructor
     * stay as they were, while setGraphModel sizes, revalidates and repaints this pane.
     */
    public void setJScrollPane(JScrollPane pane) {
        _scrollPane = pane;
    }

    /**
     * Like setEdgeRenderer, this only stores the renderer; the view gets it on the next
     * setGraphModel call.
     */
    public void setNodeRenderer(NodeRenderer nr) {
	_nodeRenderer = nr;
    }

    public void setParentComponent(Component parent) {
	_parentComponent = parent;
    }

    public void setPathToDot(String path) {
	_pathToDot = path;
    }

    public void setPathToGraphs(String path) {
	_pathToGraphs = path;
    }

    /**
     * Only the field changes. getGraph, getGraphView and setGraphModel then use this component,
     * while the scroll pane's viewport keeps the one set in the constructor.
     */
    public void setScrollableJGraph(ScrollableJGraph scrollableJGraph) {
        _scrollableJGraph = scrollableJGraph;
    }

}
