/*
 * Forwards clicks with the meta modifier (the right button on most platforms) to the owner's
 * showMenu and ignores all others.
 */
package powerview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CRAlarmtablesClosure extends MouseAdapter
{
	private final cRAlarmtables owner;

	CRAlarmtablesClosure(cRAlarmtables owner)
	{
		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{
		if (e.isMetaDown())
			owner.showMenu(e);
	}
}
