/*
 * Shows a modal preview of the target's pages, drawing one page at a time as an image in a label.
 * The show Runnable redraws the current page and sets Previous and Next from the shared page
 * index. Print hides the preview and hands off to a new PrintAction, which fetches the pages
 * again. renderPage draws each page on white at one pixel per PageFormat unit.
 */
package vrts.common.utilities.framework;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.*;
import javax.swing.*;

/**
 * File > Print Preview: shows the pages of the target's print data as they will print, one at
 * a time, with Previous, Next, Print and Close.
 */
public class PrintPreviewAction extends AbstractAction
{
    private ActionTarget target_;
    private Frame frame_;

    public PrintPreviewAction(ActionTarget target, Frame frame)
    {
        super("Print Preview...");
        putValue(Action.MNEMONIC_KEY, Integer.valueOf('V'));
        target_ = target;
        frame_ = frame;
        updateEnabledState();
    }

    public void actionPerformed(ActionEvent e)
    {
        final Pageable pages = PrintSupport.getPageable(target_);
        if (pages == null)
            return;
        final JDialog d = new JDialog(frame_, (String)getValue(Action.NAME), true);
        final JLabel page = new JLabel();
        page.setHorizontalAlignment(SwingConstants.CENTER);
        // The index is kept in a one-element array because the anonymous listeners can change an
        // array element but cannot reassign a captured local; it starts at page 0.
        final int[] index = { 0 };
        final JButton prev = new JButton("Previous");
        final JButton next = new JButton("Next");
        final Runnable show = new Runnable() {
            public void run() {
                page.setIcon(new ImageIcon(renderPage(pages, index[0])));
                prev.setEnabled(index[0] > 0);
                // Next stays enabled when the count is UNKNOWN_NUMBER_OF_PAGES; with 3 pages,
                // index 1 gives 2 < 3 (enabled) and index 2 gives 3 < 3 (disabled).
                next.setEnabled(pages.getNumberOfPages() == Pageable.UNKNOWN_NUMBER_OF_PAGES
                                || index[0] + 1 < pages.getNumberOfPages());
            }
        };
        prev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) { index[0]--; show.run(); }
        });
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) { index[0]++; show.run(); }
        });
        JButton print = new JButton("Print...");
        print.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                d.setVisible(false);
                // PrintAction calls PrintSupport.getPageable again, so the print data is requested
                // anew with the current page format.
                new PrintAction(target_, frame_).actionPerformed(ev);
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) { d.setVisible(false); }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(prev);
        buttons.add(next);
        buttons.add(print);
        buttons.add(close);
        d.getContentPane().add(buttons, BorderLayout.NORTH);
        d.getContentPane().add(new JScrollPane(page), BorderLayout.CENTER);
        // The first page is rendered before pack so the dialog is sized to fit it.
        show.run();
        d.pack();
        d.setLocationRelativeTo(frame_);
        // Because the dialog is modal, setVisible blocks until Print or Close hides it or the
        // window is closed; dispose then releases it.
        d.setVisible(true);
        d.dispose();
    }

    /**
     * Draws one page on white paper, at screen size.
     */
    static BufferedImage renderPage(Pageable pages, int index)
    {
        PageFormat format = pages.getPageFormat(index);
        // The size is truncated to whole units; a portrait Letter page of 612 by 792 gives a 612
        // by 792 pixel image.
        BufferedImage image = new BufferedImage((int)format.getWidth(), (int)format.getHeight(),
                                                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        // A new TYPE_INT_RGB image starts all black, so the paper is filled white before the page
        // is drawn in black.
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.black);
        try {
            pages.getPrintable(index).print(g, format, index);
        }
        catch (PrinterException e) {
            // A print failure is drawn on the page itself, so the preview still opens.
            g.drawString(e.getMessage(), 20, 20);
        }
        g.dispose();
        return image;
    }

    public void updateEnabledState()
    {
        setEnabled(PrintSupport.getPrintCapable(target_) != null);
    }

    public void dispose()
    {
        target_ = null;
        frame_ = null;
    }
}
