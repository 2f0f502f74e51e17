package sydavio.io.db;

import diva.graph.model.GraphModel;

import java.util.Map;

public class LinkFactory {
	
	private static LinkFactory _instance = null;

	
	private LinkFactory() { }
	
	
	/**
	 * create a type of Link
	 * @param linkType type of link; supported link types are inhibit,
	 * binds to, activate and expression
	 * @param properties map containing Link information
	 * @param model GraphModel to which the link belongs
	 * @return Link
	 */
	public Link createLink(String linkType, Map properties, GraphModel model) {
		AbstractLink l = null;
		
		// Type names must match exactly, case included. Any other text yields a DummyLink instead
		// of an error.
		if (linkType.equals("inhibit")) {
			l = new InhibitLink(properties, model);
		} else if (linkType.equals("binds to")) {
			l = new BindsToLink(properties, model);
		} else if (linkType.equals("activate")) {
			l = new ActivateLink(properties, model);
		} else if (linkType.equals("expression")) {
			l = new ExpressionLink(properties, model);
		}else {
			System.out.println("link type " + linkType + " not supported - creating a dummy link");
			System.out.println("-properties = " + properties);
			l = new DummyLink(properties, model);
		}
		return l;
	}
	
	
	public static LinkFactory getInstance() {
		// Created on first use. The factory holds no state, so all callers share one instance.
		if (_instance == null) {
			_instance = new LinkFactory();
		}
		return _instance;	
	}
	
}
