package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The wizard's rules: pages found by panel ID, Next asking for the argument before the next page,
 * Back to the page the user came from, the first-showing reset and the Next and Finish buttons.
 */
class FormattedWizardTest {
    private Vector log_ = new Vector();
    private TestWizard wizard_;
    private Page intro_;
    private Page last_;
    private Page middle_;

    @BeforeEach
    void setUp() {
        wizard_ = new TestWizard();
        intro_ = new Page(0, 1);
        last_ = new Page(4, -1);
        middle_ = new Page(1, 4);
        // added in another order than the pages lead
        wizard_.addWizardPanel(intro_);
        wizard_.addWizardPanel(last_);
        wizard_.addWizardPanel(middle_);
    }

    @AfterEach
    void tearDown() {
        wizard_.dispose();
    }

    @Test
    void nextFollowsThePanelIDsAndHandsOnTheArgument() {
        wizard_.showWizardPanel(0, "start");
        wizard_.nextButton_clicked();
        assertSame(middle_, wizard_.getCurrentPanel());
        wizard_.nextButton_clicked();
        assertSame(last_, wizard_.getCurrentPanel());
        assertEquals("[init 0 start, arg 0, next 0, init 1 from 0, arg 1, next 1, init 4 from 1]", log_.toString());

        log_.removeAllElements();
        wizard_.backButton_clicked();
        wizard_.backButton_clicked();
        assertSame(intro_, wizard_.getCurrentPanel());
        assertEquals("[init 1 from 0, init 0 start]", log_.toString());
        assertEquals(-1, intro_.getPreviousPanel());
    }

    @Test
    void aPageMarkedNotShownSeesItsFirstShowingAgain() {
        wizard_.showWizardPanel(0, "start");
        wizard_.nextButton_clicked();
        wizard_.backButton_clicked();
        wizard_.nextButton_clicked();
        assertEquals(1, middle_.firstShowings_);

        wizard_.setVisible(false);
        for (int i = 0; i < 5; i++)
            if (wizard_.getPanel(i) != null)
                wizard_.getPanel(i).setFirstTimeShown(false);
        wizard_.showWizardPanel(0, "again");
        wizard_.nextButton_clicked();
        assertEquals(2, middle_.firstShowings_);
    }

    @Test
    void nextAndFinishAreEnabledByTheRouteAndThePage() {
        wizard_.showWizardPanel(0, "start");
        assertTrue(wizard_.getButton(FormattedWizardPanel.NEXT_BUTTON).isEnabled());
        assertFalse(intro_.backButton.isEnabled());
        assertFalse(intro_.finishButton.isEnabled());
        intro_.setEnabled(8102, false);
        assertFalse(wizard_.getButton(FormattedWizardPanel.NEXT_BUTTON).isEnabled());

        wizard_.showWizardPanel(4, "end");
        assertFalse(wizard_.getButton(FormattedWizardPanel.NEXT_BUTTON).isEnabled());
        assertTrue(last_.backButton.isEnabled());
        assertFalse(last_.finishButton.isEnabled());
        last_.canFinish_ = true;
        last_.setEnabled(8104, true);
        assertTrue(last_.finishButton.isEnabled());
        last_.finishButton.doClick();
        assertEquals(1, wizard_.finished_);

        wizard_.showWizardPanel(4, "end");
        last_.canFinish_ = false;
        last_.setEnabled(8104, true);
        last_.finishButton.doClick();
        assertEquals(1, wizard_.finished_);
    }

    class TestWizard extends FormattedWizard {
        int finished_ = 0;

        TestWizard() {
            super(null, true, null, 3, 300, 200, true, "test");
        }

        public boolean isBusy() { return false; }
        public int getPreferredPanelWidth() { return 300; }
        public boolean isWizardUsingCommonImage() { return false; }

        public void finishButton_clicked() {
            finished_++;
        }
    }

    class Page extends FormattedWizardPanel {
        private int id_;
        private int next_;
        boolean canFinish_ = false;
        int firstShowings_ = 0;
        private boolean argAsked_ = false;

        Page(int id, int next) {
            super(id, null, null, "Page " + id, "", null, null);
            id_ = id;
            next_ = next;
        }

        public boolean isBusy() { return false; }
        public void cleanup() { }
        public boolean canFinishHere() { return canFinish_; }

        public int getNextPanel() {
            if (argAsked_)
                log_.addElement("next " + id_);
            argAsked_ = false;
            return next_;
        }

        public void initialize(Object arg) {
            log_.addElement("init " + id_ + " " + arg);
            if (firstTimeShown) {
                firstTimeShown = false;
                firstShowings_++;
            }
        }

        public Object getNextArgument() {
            log_.addElement("arg " + id_);
            argAsked_ = true;
            return "from " + id_;
        }
    }
}
