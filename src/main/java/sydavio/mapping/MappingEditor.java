package sydavio.mapping;

import diva.graph.GraphView;
import diva.graph.model.Graph;

import sydavio.attributes.EdgeVisualAttributeValue;
import sydavio.attributes.EditorDialog;
import sydavio.attributes.NodeVisualAttributeValue;
import sydavio.attributes.VisualAttribute;
import sydavio.attributes.VisualAttributeValue;
import sydavio.util.ObservableSet;
import sydavio.util.SetChangeEvent;
import sydavio.util.SetChangeListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The mapping editor: one tab for nodes and one for edges. Each tab shows the graph's property
 * values, the visual attributes and the current mappings. The selected property values, joined
 * with "and" or "or", are mapped to a value chosen for the selected attribute, and a mapping can
 * be removed again. The editor only changes the mapping sets; their observers restyle the view.
 */
public class MappingEditor extends JPanel {

    /**
     * Creates an editor for the given graph and mapping sets.
     *
     * @param graph the graph whose "nodeProperties" and "edgeProperties" are shown
     * @param nodeAttributes the VisualAttributes that apply to nodes
     * @param edgeAttributes the VisualAttributes that apply to edges
     * @param nodeMappings the set of NodeMappings to edit
     * @param edgeMappings the set of EdgeMappings to edit
     * @param graphView the view of the graph, restyled by the sets' observers
     */
    public MappingEditor(Graph graph, Collection nodeAttributes, Collection edgeAttributes,
			 ObservableSet nodeMappings, ObservableSet edgeMappings,
			 GraphView graphView) {
	super(new BorderLayout());
	JTabbedPane tabs = new JTabbedPane();
	tabs.addTab("nodes", new MappingPanel(new NodePropertiesTableModel(graph),
					      nodeAttributes, nodeMappings, true));
	tabs.addTab("edges", new MappingPanel(new EdgePropertiesTableModel(graph),
					      edgeAttributes, edgeMappings, false));
	add(tabs, BorderLayout.CENTER);
	// the frame takes this size, it is not packed
	setPreferredSize(new Dimension(640, 480));
    }

    /**
     * The editor of one mapping set, kept in step with that set.
     */
    private static class MappingPanel extends JPanel implements SetChangeListener {
	private final ObservableSet _set;
	private final boolean _isNode;
	private final JTable _table;
	private final BasicTableSelectionModel _selection;
	private final JList _attributes;
	private final JComboBox _connective;
	private final DefaultListModel _listModel = new DefaultListModel();
	private final JList _mappings = new JList(_listModel);

	MappingPanel(TableModel properties, Collection attributes, ObservableSet set,
		     boolean isNode) {
	    super(new BorderLayout());
	    _set = set;
	    _isNode = isNode;

	    _table = new JTable(properties);
	    _selection = new BasicTableSelectionModel(_table);
	    _table.addMouseListener(_selection);
	    // the selection model does not repaint, and the renderer shows only its selection
	    _table.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) { _table.repaint(); }
	    });
	    _table.setDefaultRenderer(Object.class, new BasicTableCellRenderer(_selection));

	    _attributes = new JList(new AttributesListModel(attributes));
	    _attributes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // several values of one property are mostly meant as alternatives, so "or" comes first
	    _connective = new JComboBox(new Object[] {OrConnective.getInstance(),
						      AndConnective.getInstance()});

	    JButton add = new JButton("add mapping...");
	    add.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { addMapping(); }
	    });
	    JButton remove = new JButton("remove mapping");
	    remove.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) { removeMappings(); }
	    });

	    JPanel choices = new JPanel(new GridLayout(1, 2));
	    choices.add(titled(_table, "property values (ctrl-click for more)"));
	    choices.add(titled(_attributes, "attribute"));
	    JPanel lists = new JPanel(new GridLayout(2, 1));
	    lists.add(choices);
	    lists.add(titled(_mappings, "mappings"));
	    JPanel buttons = new JPanel();
	    buttons.add(new JLabel("join values with"));
	    buttons.add(_connective);
	    buttons.add(add);
	    buttons.add(remove);
	    add(lists, BorderLayout.CENTER);
	    add(buttons, BorderLayout.SOUTH);

	    refresh();
	    // the set's contents may be replaced while the editor is open, e.g. by reading a file
	    _set.addSetChangeListener(this);
	}

	private static JScrollPane titled(Component c, String title) {
	    JScrollPane scroll = new JScrollPane(c);
	    scroll.setBorder(BorderFactory.createTitledBorder(title));
	    return scroll;
	}

	/**
	 * Joins the selected cells, column by column and row by row, as "property = value"
	 * sentences with the chosen connective, then asks for a value of the selected attribute and
	 * adds the mapping to the set.
	 */
	private void addMapping() {
	    Connective connective = (Connective) _connective.getSelectedItem();
	    Sentence sentence = null;
	    for (int col = 0; col < _table.getColumnCount(); col++) {
		for (int row = 0; row < _table.getRowCount(); row++) {
		    if (_selection.isSelected(row, col)) {
			Sentence atom = new AtomicSentence(_table.getColumnName(col),
							   _table.getValueAt(row, col));
			sentence = (sentence == null) ? atom
			    : new CompositeSentence(sentence, connective, atom);
		    }
		}
	    }
	    VisualAttribute attribute = (VisualAttribute) _attributes.getSelectedValue();
	    if (sentence == null || attribute == null) {
		JOptionPane.showMessageDialog(this,
		    "select one or more property values and an attribute");
		return;
	    }
	    VisualAttributeValue value = new EditorDialog(attribute.getEditor()).showEditor();
	    if (value == null) return; // cancelled
	    if (_isNode) {
		_set.add(new NodeMapping(sentence, (NodeVisualAttributeValue) value));
	    } else {
		_set.add(new EdgeMapping(sentence, (EdgeVisualAttributeValue) value));
	    }
	}

	private void removeMappings() {
	    Object[] selected = _mappings.getSelectedValues();
	    for (int i = 0; i < selected.length; i++) {
		_set.remove(selected[i]);
	    }
	}

	private void refresh() {
	    _listModel.clear();
	    for (Iterator i = _set.iterator(); i.hasNext();) {
		_listModel.addElement(i.next());
	    }
	}

	public void elementAdded(SetChangeEvent e) { refresh(); }

	public void elementRemoved(SetChangeEvent e) { refresh(); }
    } // class MappingPanel
} // class
