package sydavio.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Controls for an Animator: step back, play, stop and step forward, with a label naming the frame
 * shown. Playing steps forward once a second on a Swing timer. When the animation ends or the
 * panel leaves the screen (its window is closed) the figures are restored.
 */
public class AnimationControlPanel extends JPanel implements ActionListener {

    /**
     * The milliseconds between two frames while playing.
     */
    private static final int DELAY = 1000;

    private Animator _animator = null;
    private Timer _timer = null;
    private JLabel _label = null;
    private JButton _back = null;
    private JButton _play = null;
    private JButton _stop = null;
    private JButton _forward = null;

    /**
     * Builds the controls for the given animator.
     *
     * @param animator the animator to control
     */
    public AnimationControlPanel(Animator animator) {
        _animator = animator;
        _timer = new Timer(DELAY, this);

        _back = new JButton("back");
        _play = new JButton("play");
        _stop = new JButton("stop");
        _forward = new JButton("forward");
        _label = new JLabel();

        _back.addActionListener(this);
        _play.addActionListener(this);
        _stop.addActionListener(this);
        _forward.addActionListener(this);

        add(_back);
        add(_play);
        add(_stop);
        add(_forward);
        add(_label);
        updateLabel();

        // The frame only hides on close, so the panel watches its own showing state.
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && !isShowing()) {
                    _timer.stop();
                    _animator.reset();
                    updateLabel();
                }
            }
        });
    }

    /**
     * Handles the buttons and the timer.
     *
     * @param e the event
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == _timer || source == _forward) {
            // after the last frame the animation ends with the figures restored
            if (!_animator.next()) {
                _timer.stop();
            }
        } else if (source == _back) {
            _animator.previous();
        } else if (source == _play) {
            _timer.start();
        } else if (source == _stop) {
            _timer.stop();
        }
        updateLabel();
    }

    /**
     * Shows the frame on; frame 0 means the figures show their own values.
     */
    private void updateLabel() {
        _label.setText("frame " + (_animator.getCurrentFrame() + 1) + " of " + _animator.getFrameCount());
    }
}
