package vrts.nbu.admin;

import java.awt.*;
import java.awt.event.*;
import javax.swing.*;
import vrts.common.utilities.MultilineLabel;

/**
 * A modal "loading" message with a Stop button. startLoad runs the worker's loadData on a
 * background thread while the message shows, and returns when the load ends (then the worker's
 * finished() has run) or when the user stops it (then interrupted() has run).
 */
public class LoadInProgressMessage extends JDialog
{
    private JLabel title_;
    private MultilineLabel text_;
    private JButton stop_;
    private boolean done_ = false;
    private boolean stopped_ = false;
    private volatile Thread loadThread_;

    /**
     * @param owner       the frame or dialog the message belongs to
     * @param showTitle   show the load message above the text
     * @param allowStop   offer the Stop button
     */
    public LoadInProgressMessage(Window owner, boolean showTitle, boolean allowStop)
    {
        super(owner, "Loading", ModalityType.DOCUMENT_MODAL);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel p = new JPanel(new BorderLayout(8, 8));
        p.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        title_ = new JLabel("Loading...");
        title_.setVisible(showTitle);
        text_ = new MultilineLabel("", 2, 30);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        JPanel center = new JPanel(new BorderLayout(4, 4));
        center.add(text_, BorderLayout.CENTER);
        center.add(bar, BorderLayout.SOUTH);
        p.add(title_, BorderLayout.NORTH);
        p.add(center, BorderLayout.CENTER);
        stop_ = new JButton("Stop");
        stop_.setVisible(allowStop);
        stop_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stop();
            }
        });
        JPanel south = new JPanel(new FlowLayout(FlowLayout.CENTER));
        south.add(stop_);
        p.add(south, BorderLayout.SOUTH);
        setContentPane(p);
    }

    public void setUserLoadMsg(String message)
    {
        title_.setText(message);
        setTitle(message);
    }

    public void setUserLoadText(String text)
    {
        text_.setText(text);
    }

    /**
     * Runs the load; returns when it has ended or was stopped.
     */
    public void startLoad(final String host, final Object argument, final LoadInProgressWorker worker)
    {
        done_ = false;
        stopped_ = false;
        Thread t = new Thread("load " + host) {
            public void run() {
                try {
                    worker.loadData(host, argument);
                }
                finally {
                    final Thread self = this;
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (loadThread_ != self)
                                return;
                            done_ = true;
                            setVisible(false);
                        }
                    });
                }
            }
        };
        loadThread_ = t;
        pack();
        setSize(Math.max(getWidth(), 320), getHeight());
        setLocationRelativeTo(getOwner());
        t.start();
        if (SwingUtilities.isEventDispatchThread()) {
            setVisible(true);
        }
        else {
            try { t.join(); } catch (InterruptedException e) { stopped_ = true; }
            done_ = !stopped_;
        }
        if (stopped_)
            worker.interrupted();
        else
            worker.finished();
    }

    private void stop()
    {
        if (!done_) {
            stopped_ = true;
            Thread t = loadThread_;
            if (t != null)
                t.interrupt();
            setVisible(false);
        }
    }
}
