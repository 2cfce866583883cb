/*
 * Options page for Device Monitor refresh: one RefreshRatePanel holding an auto-refresh checkbox
 * and a seconds spinner between two description labels. The outer methods only forward to that
 * inner panel; DMAppOptions calls them to load and save the stored values. Clicking the checkbox
 * enables or disables the spinner and its units label through actionPerformed.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.resettable.ResettableCheckBox;
import vrts.common.utilities.resettable.WidgetPanel;
import vrts.nbu.admin.AppOptionsPanel;

public class DMAppOptionsPanel extends AppOptionsPanel {
	private DMAppOptions dmAppOptions=null;
	private static final Insets NO_INSETS = new Insets(0,0,0,0);
	/**
	 * The spinner range is 10 to 999999 seconds. DEFAULT_REFRESH_RATE is used only in the
	 * description text, not as the spinner's start value.
	 */
	private final int MINIMUM_REFRESH_RATE = 10;
	private final int DEFAULT_REFRESH_RATE = 60;
	private final int MAXIMUM_REFRESH_RATE = 999999;
	private RefreshRatePanel refreshRatePanel_ = null;


	public DMAppOptionsPanel(DMAppOptions dmAppOptions) {
		super();
		this.dmAppOptions= dmAppOptions;
		refreshRatePanel_ = new RefreshRatePanel(this);
		setLayout( new BorderLayout(0,2) );
		setBorder( new EmptyBorder(2,2,2,2) );
		add( refreshRatePanel_, BorderLayout.CENTER );
		setSize( 400,400 );
	}

	public void dispose() {
		// Only drops the link to the options object; child widgets are left as they are.
		dmAppOptions=null;
	}

	void showHelp() {
		Util.showHelpTopic( "MM", "DMPreferencesHelp", Util.getWindow( this ) );
	}

	void setAutoRefreshEnabled( boolean b )
	{
		refreshRatePanel_.setAutoRefreshEnabled( b );
	}

	boolean isAutoRefreshEnabled()
	{
		return refreshRatePanel_.isAutoRefreshEnabled();
	}

	void setRefreshInterval( int secs )
	{
		refreshRatePanel_.setRefreshInterval( secs );
	}

	int getRefreshInterval()
	{
		return refreshRatePanel_.getRefreshInterval();
	}

	// ------------------------------------------------------------------
	// REFRESH RATE PANEL
	// ------------------------------------------------------------------

	static class RefreshRatePanel extends WidgetPanel implements ActionListener {

		private MultilineLabel descLabel1_;
		private AutoNumberSpinner spinner__;
		private ResettableCheckBox checkbox__;
		private JPanel spinnerPanel__;
		private JLabel spinnerUnitsLabel__;
		private final DMAppOptionsPanel owner;

		public RefreshRatePanel( DMAppOptionsPanel owner ) {
			super( new BorderLayout (25,25) );

			this.owner = owner;

			// Fills the description placeholders in order: first the default of 60, then the
			// minimum of 10.
			Integer[] subs = new Integer[] { new Integer(owner.DEFAULT_REFRESH_RATE), new Integer(owner.MINIMUM_REFRESH_RATE) };

			descLabel1_ = new MultilineLabel(Util.format(vrts.nbu.admin.common.LocalizedConstants.FMT_Refresh_preferences_text1,subs));
			MultilineLabel descLabel2_ = new MultilineLabel(vrts.nbu.admin.common.LocalizedConstants.LB_Refresh_preferences_text2);

			descLabel1_.setSize(330,1);
			descLabel2_.setSize(330,1);

			add( descLabel1_, BorderLayout.NORTH );
			add( createSpinnerPanel(), BorderLayout.WEST );
			add( descLabel2_, BorderLayout.SOUTH );    
			Border inner = new EmptyBorder(new Insets(35,20,35,20));
			Border outer = new EtchedBorder(EtchedBorder.LOWERED);
			Border border = new CompoundBorder( outer, inner );
			setBorder(border);
		}

		// Implements the Event Listener : ActionListener

		public void actionPerformed(ActionEvent ae) {
			// Set the field to enable/disable condition
			spinnerPanel__.setEnabled( checkbox__.isSelected() );
		}

		public int getRefreshInterval() {
			return spinner__.getCurrentValue();
		}	  
		public void setRefreshInterval(int sec) {
			spinner__.setCurrentValue( sec );
		}

		public boolean isAutoRefreshEnabled () {
			return checkbox__.isSelected();
		}

		public void setAutoRefreshEnabled (boolean set) {
			checkbox__.setSelected( set );
			// Enables the spinner panel directly, so it follows the new checkbox state even when
			// no click event reaches actionPerformed.
			spinnerPanel__.setEnabled( set );
		}

		public void selectAll() {
			// Selects all text in the spinner.
			spinner__.selectAllText();
		}
		// private methods

		private JPanel createSpinnerPanel()
		{
			// Bounds come from the owner's constants; the stored interval is set later through
			// setRefreshInterval when restoreOptions runs.
			spinner__ = new AutoNumberSpinner( 3,
					owner.MINIMUM_REFRESH_RATE,
					owner.MINIMUM_REFRESH_RATE,
					owner.MAXIMUM_REFRESH_RATE );  
			spinnerUnitsLabel__ = new JLabel( vrts.LocalizedConstants.LB_seconds );

			checkbox__ = new ResettableCheckBox( vrts.nbu.admin.common.LocalizedConstants.LB_Refresh_display_every );
			checkbox__.addActionListener( this );
			checkbox__.setMargin( NO_INSETS );

			spinnerPanel__ = new WidgetPanel( new BorderLayout() );
			spinnerPanel__.add(spinner__, BorderLayout.WEST );
			spinnerPanel__.add(spinnerUnitsLabel__, BorderLayout.EAST );

			// Stacks the checkbox above the spinner panel in one grid column, then centers that
			// stack inside a FlowLayout panel.
			JPanel tempPanel = new JPanel( new GridBagLayout() );
			GUIHelper.addTo( tempPanel, checkbox__, 0, 0, NO_INSETS );
			GUIHelper.addTo( tempPanel, spinnerPanel__, 0, 1, NO_INSETS );

			JPanel panel = new JPanel( new FlowLayout(FlowLayout.CENTER) );
			panel.add( tempPanel );
			return panel;       
		}
	}
}
