/* Stand-in for the diva canvas library's ConnectorManipulator (diva is served by no registry):
   a manipulator with handles on both ends of its connector that drag the ends and snap them to
   connector targets. */
package diva.canvas.connector;

import diva.canvas.Figure;
import diva.canvas.FigureDecorator;
import diva.canvas.FigureLayer;
import diva.canvas.Site;
import diva.canvas.event.LayerEvent;
import diva.canvas.event.MouseFilter;
import diva.canvas.interactor.AbstractInteractor;
import diva.canvas.manipulator.GrabHandle;
import diva.canvas.manipulator.Manipulator;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A manipulator of connectors with a grab handle on each end. The snap halo, the target, the
 * listeners and the handle filter live in the handle interactor, which copies made by
 * newInstance() share.
 */
public class ConnectorManipulator extends Manipulator {
    /**
     * Create a manipulator with its own end dragger as handle interactor.
     */
    public ConnectorManipulator() {
        setHandleInteractor(new EndDragger());
    }

    /**
     * Add a connector listener.
     */
    public void addConnectorListener(ConnectorListener l) {
        dragger()._listeners.add(l);
    }

    private EndDragger dragger() {
        return (EndDragger) getHandleInteractor();
    }

    /**
     * Return a manipulator sharing this one's handle factory and handle interactor.
     */
    public FigureDecorator newInstance(Figure f) {
        ConnectorManipulator m = new ConnectorManipulator();
        m.setGrabHandleFactory(getGrabHandleFactory());
        m.setHandleInteractor(getHandleInteractor());
        return m;
    }

    /**
     * Set the child; for a connector, put a handle on its tail and one on its head. Null
     * removes the handles.
     */
    public void setChild(Figure f) {
        super.setChild(f);
        clearGrabHandles();
        if (f instanceof Connector) {
            Site[] sites = { ((Connector) f).getTailSite(), ((Connector) f).getHeadSite() };
            for (int i = 0; i < 2; i++) {
                GrabHandle h = getGrabHandleFactory().createGrabHandle(sites[i]);
                h.setParent(this);
                h.setInteractor(getHandleInteractor());
                addGrabHandle(h);
            }
        }
    }

    /**
     * Set the connector target.
     */
    public void setConnectorTarget(ConnectorTarget target) {
        dragger()._target = target;
    }

    /**
     * Set the filter of the presses that start an end drag.
     */
    public void setHandleFilter(MouseFilter filter) {
        dragger().setMouseFilter(filter);
    }

    /**
     * Set how far from a target figure a dragged end snaps to it.
     */
    public void setSnapHalo(double halo) {
        dragger()._halo = halo;
    }

    /**
     * Drags a connector end: the end follows the mouse, snaps to an accepted target figure
     * within the halo and comes off it again, firing connector events.
     */
    private static class EndDragger extends AbstractInteractor {
        private double _halo = 0;
        private ConnectorTarget _target = null;
        private ArrayList _listeners = new ArrayList();

        private GrabHandle _handle = null;
        private Connector _connector = null;
        private int _end;
        private Figure _snapped = null;
        private Figure _pressTarget = null;
        private boolean _moved = false;

        /**
         * Tell the listeners: kind 0 dragged, 1 snapped, 2 unsnapped, 3 dropped.
         */
        private void fire(int kind, Figure target) {
            ConnectorEvent ce = new ConnectorEvent(_connector, target, _end);
            for (Iterator i = new ArrayList(_listeners).iterator(); i.hasNext();) {
                ConnectorListener l = (ConnectorListener) i.next();
                if (kind == 0) {
                    l.connectorDragged(ce);
                } else if (kind == 1) {
                    l.connectorSnapped(ce);
                } else if (kind == 2) {
                    l.connectorUnsnapped(ce);
                } else {
                    l.connectorDropped(ce);
                }
            }
        }

        /**
         * Return the topmost figure of the layer, other than the connector, that the target
         * accepts and that lies within the halo of (x, y); null if none.
         */
        private Figure findTarget(FigureLayer layer, double x, double y) {
            Rectangle2D r = new Rectangle2D.Double(x - _halo, y - _halo,
                    2 * _halo + 1, 2 * _halo + 1);
            for (int i = layer.getFigureCount() - 1; _target != null && i >= 0; i--) {
                Figure f = layer.getFigure(i);
                while (f instanceof FigureDecorator) {
                    f = ((FigureDecorator) f).getChild();
                }
                Shape s = (f == null) ? null : f.getShape();
                if (f != _connector && !(f instanceof Connector) && s != null
                        && s.intersects(r) && _target.accept(f)) {
                    return f;
                }
            }
            return null;
        }

        /**
         * Handle a mouse drag.
         */
        public void mouseDragged(LayerEvent e) {
            if (_handle == null) {
                return;
            }
            _moved = true;
            double x = e.getLayerX();
            double y = e.getLayerY();
            FigureLayer layer = (FigureLayer) e.getLayerSource();
            Figure f = findTarget(layer, x, y);
            Site site = (_end == ConnectorEvent.HEAD_END)
                    ? _connector.getHeadSite() : _connector.getTailSite();
            if (f != null && f != _snapped) {
                setSite((_end == ConnectorEvent.HEAD_END)
                        ? _target.getHeadSite(f, x, y) : _target.getTailSite(f, x, y));
                _snapped = f;
                fire(1, f);
            } else if (f == null) {
                if (site instanceof AutonomousSite) {
                    site.translate(x - site.getX(), y - site.getY());
                } else {
                    setSite(new AutonomousSite(layer, x, y));
                }
                if (_snapped != null) {
                    _snapped = null;
                    fire(2, null);
                }
            }
            _connector.reroute();
            fire(0, _snapped);
        }

        /**
         * Handle a mouse press.
         */
        public void mousePressed(LayerEvent e) {
            _handle = (GrabHandle) e.getFigureSource();
            _connector = (Connector) ((FigureDecorator) _handle.getParent()).getChild();
            _end = (_handle.getSite() == _connector.getHeadSite())
                    ? ConnectorEvent.HEAD_END : ConnectorEvent.TAIL_END;
            _snapped = _handle.getSite().getFigure();
            _pressTarget = _snapped;
            _moved = false;
        }

        /**
         * Handle a mouse release.
         */
        public void mouseReleased(LayerEvent e) {
            if (_handle == null) {
                return;
            }
            // An end that came off a figure was told during the drag; one that was free is told now.
            if (_moved && _snapped == null && _pressTarget == null) {
                fire(2, null);
            }
            fire(3, _snapped);
            _handle = null;
        }

        private void setSite(Site site) {
            if (_end == ConnectorEvent.HEAD_END) {
                _connector.setHeadSite(site);
            } else {
                _connector.setTailSite(site);
            }
            _handle.setSite(site);
        }
    }
}
