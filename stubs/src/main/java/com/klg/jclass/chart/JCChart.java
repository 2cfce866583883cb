/*
 * Replacement of the chart library (see ChartDataModel): the chart, drawn with Java2D. Type 9 is
 * a bar chart (one group of bars a point, one bar a series, a linear or logarithmic Y axis), type
 * 11 a pie chart (one slice a series, the value of its first point). Both have a 3D look, a
 * legend of the series and labels at their data points.
 */
package com.klg.jclass.chart;

import java.awt.*;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCChart extends JComponent
{
    private static final int PIE = 11;
    private static final Color[] COLORS = {
        new Color(70, 110, 200), new Color(220, 90, 60), new Color(90, 170, 80), new Color(230, 180, 40)
    };

    private int type_;
    private JCChartArea area_ = new JCChartArea();
    private ChartDataView view_ = new ChartDataView(this);
    private JCChartLabelManager labels_ = new JCChartLabelManager(this);
    private JCLegend legend_ = new JCLegend();
    // {Shape, int[] {series, point}, Point anchor} of each drawn data point
    private Vector hits_ = new Vector();
    private int[] dwell_ = null;

    /**
     * Every type but 11 is drawn as a bar chart in this stub, while JClass Chart draws its other
     * chart types, such as line and area, in their own way.
     */
    public JCChart(int type)
    {
        type_ = type;
        setOpaque(true);
        MouseAdapter dweller = new MouseAdapter() {
            public void mouseMoved(MouseEvent e) {
                setDwell(hitAt(e.getPoint()));
            }
            public void mouseExited(MouseEvent e) {
                setDwell(null);
            }
        };
        addMouseListener(dweller);
        addMouseMotionListener(dweller);
    }

    public JCChartArea getChartArea()
    {
        return area_;
    }

    /**
     * The index is ignored and every index gives the one view this chart holds, unlike JClass
     * Chart, where each index names its own data view.
     */
    public ChartDataView getDataView(int index)
    {
        return view_;
    }

    public JCChartLabelManager getChartLabelManager()
    {
        return labels_;
    }

    public JCLegend getLegend()
    {
        return legend_;
    }

    /**
     * The chart does not move, so the triggers are not kept.
     */
    public void setTrigger(int index, EventTrigger trigger)
    {
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(400, 300);
    }

    private void setDwell(int[] hit)
    {
        if (hit == dwell_ || (hit != null && dwell_ != null && hit[0] == dwell_[0] && hit[1] == dwell_[1]))
            return;
        dwell_ = hit;
        repaint();
    }

    private int[] hitAt(Point p)
    {
        for (int i = hits_.size() - 1; i >= 0; i--) {
            Object[] hit = (Object[])hits_.elementAt(i);
            if (((Shape)hit[0]).contains(p))
                return (int[])hit[1];
        }
        return null;
    }

    protected void paintComponent(Graphics g0)
    {
        Graphics2D g = (Graphics2D)g0.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getBackground() != null ? getBackground() : Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
        hits_.removeAllElements();
        if (view_.model_ != null) {
            Rectangle plot = new Rectangle(10, 10, getWidth() - 20, getHeight() - 20);
            if (legend_.visible_)
                plot.width -= paintLegend(g, plot);
            if (type_ == PIE)
                paintPie(g, plot);
            else
                paintBars(g, plot);
            paintLabels(g);
        }
        g.dispose();
    }

    private int paintLegend(Graphics2D g, Rectangle plot)
    {
        FontMetrics fm = g.getFontMetrics();
        int n = view_.getNumSeries();
        int width = 0;
        for (int s = 0; s < n; s++)
            width = Math.max(width, fm.stringWidth(view_.model_.getSeriesLabel(s)));
        width += 30;
        int x = plot.x + plot.width - width + 10;
        int y = plot.y + (plot.height - n * (fm.getHeight() + 4)) / 2;
        for (int s = 0; s < n; s++) {
            int row = y + s * (fm.getHeight() + 4);
            g.setColor(COLORS[s % COLORS.length]);
            g.fillRect(x, row + (fm.getHeight() - 10) / 2, 10, 10);
            g.setColor(Color.black);
            g.drawRect(x, row + (fm.getHeight() - 10) / 2, 10, 10);
            g.drawString(view_.model_.getSeriesLabel(s), x + 16, row + fm.getAscent());
        }
        return width;
    }

    private void paintBars(Graphics2D g, Rectangle plot)
    {
        ChartDataModel m = view_.model_;
        FontMetrics fm = g.getFontMetrics();
        int ns = m.getNumSeries();
        int np = m.getNumPoints();
        boolean log = area_.yAxis_.logarithmic_;
        double max = 0;
        double minPositive = Double.MAX_VALUE;
        for (int s = 0; s < ns; s++)
            for (int p = 0; p < np; p++) {
                double v = m.getY(s, p);
                max = Math.max(max, v);
                if (v > 0)
                    minPositive = Math.min(minPositive, v);
            }
        double lo = 0;
        double hi;
        double step;
        if (log) {
            lo = Math.pow(10, Math.ceil(Math.log10(minPositive == Double.MAX_VALUE ? 1 : minPositive)) - 1);
            hi = Math.max(lo * 10, Math.pow(10, Math.ceil(Math.log10(Math.max(max, lo)))));
            step = 10;
        }
        else {
            step = max <= 0 ? 1 : Math.pow(10, Math.floor(Math.log10(max)));
            if (max / step < 3)
                step /= 2;
            hi = Math.max(step, Math.ceil(max / step) * step);
        }
        int dx = (int)Math.round(area_.depth_ * Math.cos(Math.toRadians(area_.rotation_)));
        int dy = (int)Math.round(area_.depth_ * Math.sin(Math.toRadians(Math.max(area_.elevation_, 10))));

        Vector ticks = new Vector();
        for (double t = lo; t <= hi * 1.0001; t = log ? t * step : t + step)
            ticks.addElement(Double.valueOf(t));
        int tickWidth = 0;
        for (int i = 0; i < ticks.size(); i++)
            tickWidth = Math.max(tickWidth, fm.stringWidth(number(((Double)ticks.elementAt(i)).doubleValue())));
        String xTitle = title(area_.xAxis_);
        String yTitle = title(area_.yAxis_);
        int left = tickWidth + 8 + (yTitle.length() > 0 ? fm.getHeight() + 4 : 0);
        int slot = Math.max(1, (plot.width - left - dx) / Math.max(1, np));
        int labelWidth = 0;
        String[] pointLabels = view_.autoLabel_ ? m.getPointLabels() : new String[np];
        for (int p = 0; p < np; p++)
            if (pointLabels[p] != null)
                labelWidth = Math.max(labelWidth, fm.stringWidth(pointLabels[p]));
        boolean slanted = labelWidth > slot - 4;
        int labelHeight = slanted ? (int)(labelWidth * 0.71) + fm.getHeight() : fm.getHeight() + 4;
        int bottom = labelHeight + (xTitle.length() > 0 ? fm.getHeight() + 4 : 0);
        Rectangle r = new Rectangle(plot.x + left, plot.y + dy + 4, slot * np, plot.height - bottom - dy - 4);
        if (r.height < 10)
            return;

        // back wall with the grid, then the axes
        g.setColor(new Color(235, 235, 235));
        g.fillRect(r.x + dx, r.y - dy, r.width, r.height);
        for (int i = 0; i < ticks.size(); i++) {
            double t = ((Double)ticks.elementAt(i)).doubleValue();
            int y = yPixel(t, lo, hi, log, r);
            g.setColor(Color.lightGray);
            g.drawLine(r.x, y, r.x + dx, y - dy);
            g.drawLine(r.x + dx, y - dy, r.x + dx + r.width, y - dy);
            g.setColor(Color.black);
            String text = number(t);
            g.drawString(text, r.x - 6 - fm.stringWidth(text), y + fm.getAscent() / 2);
        }
        g.setColor(Color.black);
        g.drawLine(r.x, r.y, r.x, r.y + r.height);
        g.drawLine(r.x, r.y + r.height, r.x + r.width, r.y + r.height);

        int groupWidth = Math.max(ns, slot * 7 / 10);
        int barWidth = Math.max(1, groupWidth / Math.max(1, ns));
        int base = r.y + r.height;
        for (int p = 0; p < np; p++) {
            int x0 = r.x + p * slot + (slot - barWidth * ns) / 2;
            for (int s = 0; s < ns; s++) {
                double v = m.getY(s, p);
                int top = v > lo ? yPixel(Math.min(v, hi), lo, hi, log, r) : base;
                int x = x0 + s * barWidth;
                Color c = COLORS[s % COLORS.length];
                if (top < base) {
                    g.setColor(c);
                    g.fillRect(x, top, barWidth, base - top);
                    g.setColor(c.darker());
                    g.fillPolygon(new int[] { x + barWidth, x + barWidth + dx, x + barWidth + dx, x + barWidth },
                                  new int[] { top, top - dy, base - dy, base }, 4);
                    g.setColor(c.brighter());
                    g.fillPolygon(new int[] { x, x + dx, x + barWidth + dx, x + barWidth },
                                  new int[] { top, top - dy, top - dy, top }, 4);
                    g.setColor(Color.darkGray);
                    g.drawRect(x, top, barWidth, base - top);
                }
                hits_.addElement(new Object[] {
                    new Rectangle(x, Math.min(top, base - 4) - dy, barWidth + dx, base - Math.min(top, base - 4) + dy),
                    new int[] { s, p }, new Point(x + barWidth / 2, top) });
            }
            String label = pointLabels[p];
            if (label != null && label.length() > 0) {
                g.setColor(Color.black);
                int cx = r.x + p * slot + slot / 2;
                if (slanted) {
                    AffineTransform old = g.getTransform();
                    g.translate(cx, base + 6);
                    g.rotate(-Math.PI / 4);
                    g.drawString(label, -fm.stringWidth(label), fm.getAscent() / 2);
                    g.setTransform(old);
                }
                else
                    g.drawString(label, cx - fm.stringWidth(label) / 2, base + 2 + fm.getAscent());
            }
        }
        g.setColor(Color.black);
        if (xTitle.length() > 0)
            g.drawString(xTitle, r.x + (r.width - fm.stringWidth(xTitle)) / 2, base + labelHeight + fm.getAscent());
        if (yTitle.length() > 0) {
            AffineTransform old = g.getTransform();
            g.translate(plot.x + fm.getAscent(), r.y + (r.height + fm.stringWidth(yTitle)) / 2);
            g.rotate(-Math.PI / 2);
            g.drawString(yTitle, 0, 0);
            g.setTransform(old);
        }
    }

    private static int yPixel(double v, double lo, double hi, boolean log, Rectangle r)
    {
        double f = log ? (Math.log10(v) - Math.log10(lo)) / (Math.log10(hi) - Math.log10(lo)) : (v - lo) / (hi - lo);
        return r.y + r.height - (int)Math.round(f * r.height);
    }

    private static String number(double v)
    {
        if (v >= 1 && v == Math.floor(v))
            return String.valueOf((long)v);
        return String.valueOf((float)v);
    }

    private static String title(JCAxis axis)
    {
        return axis.title_ == null || axis.title_.text_ == null ? "" : axis.title_.text_;
    }

    private void paintPie(Graphics2D g, Rectangle plot)
    {
        ChartDataModel m = view_.model_;
        int ns = m.getNumSeries();
        double total = 0;
        for (int s = 0; s < ns; s++)
            total += Math.max(0, m.getY(s, 0));
        double tilt = Math.sin(Math.toRadians(Math.max(10, Math.min(90, area_.elevation_))));
        int w = (int)Math.min(plot.width - 10, (plot.height - 10) / tilt * 0.8);
        if (w < 10)
            return;
        int h = (int)(w * tilt);
        int depth = Math.min(area_.depth_ * w / 400, plot.height - h - 4);
        int x = plot.x + (plot.width - w) / 2;
        int y = plot.y + (plot.height - h - depth) / 2;
        if (total <= 0) {
            g.setColor(Color.gray);
            g.drawOval(x, y, w, h);
            return;
        }
        double[] start = new double[ns];
        double[] extent = new double[ns];
        double angle = 90;
        for (int s = 0; s < ns; s++) {
            start[s] = angle;
            extent[s] = -360 * Math.max(0, m.getY(s, 0)) / total;
            angle += extent[s];
        }
        for (int d = depth; d > 0; d--)
            for (int s = 0; s < ns; s++) {
                g.setColor(COLORS[s % COLORS.length].darker());
                g.fill(new Arc2D.Double(x, y + d, w, h, start[s], extent[s], Arc2D.PIE));
            }
        for (int s = 0; s < ns; s++) {
            Arc2D arc = new Arc2D.Double(x, y, w, h, start[s], extent[s], Arc2D.PIE);
            g.setColor(COLORS[s % COLORS.length]);
            g.fill(arc);
            g.setColor(Color.darkGray);
            g.draw(arc);
            double mid = Math.toRadians(start[s] + extent[s] / 2);
            Point anchor = new Point(x + w / 2 + (int)(Math.cos(mid) * w * 0.3), y + h / 2 - (int)(Math.sin(mid) * h * 0.3));
            hits_.addElement(new Object[] { arc, new int[] { s, 0 }, anchor });
        }
    }

    private void paintLabels(Graphics2D g)
    {
        for (int i = 0; i < labels_.labels_.size(); i++) {
            JCChartLabel label = (JCChartLabel)labels_.labels_.elementAt(i);
            if (label.dataIndex_ == null)
                continue;
            int[] at = { label.dataIndex_.series_, label.dataIndex_.point_ };
            if (label.dwell_ && (dwell_ == null || dwell_[0] != at[0] || dwell_[1] != at[1]))
                continue;
            Point anchor = null;
            for (int h = 0; h < hits_.size() && anchor == null; h++) {
                Object[] hit = (Object[])hits_.elementAt(h);
                int[] index = (int[])hit[1];
                if (index[0] == at[0] && index[1] == at[1])
                    anchor = (Point)hit[2];
            }
            if (anchor != null)
                paintLabel(g, label.label_, anchor.x + label.offset_.x, anchor.y + label.offset_.y);
        }
    }

    private void paintLabel(Graphics2D g, JLabel label, int x, int y)
    {
        String text = label.getText();
        g.setFont(label.getFont());
        FontMetrics fm = g.getFontMetrics();
        int w = fm.stringWidth(text) + 8;
        int h = fm.getHeight() + 4;
        x = Math.max(0, Math.min(x - w / 2, getWidth() - w - 1));
        y = Math.max(0, Math.min(y - h - 4, getHeight() - h - 1));
        g.setColor(new Color(255, 255, 225));
        g.fillRect(x, y, w, h);
        g.setColor(Color.darkGray);
        g.drawRect(x, y, w, h);
        g.setColor(label.getForeground());
        g.drawString(text, x + 4, y + 2 + fm.getAscent());
    }
}
