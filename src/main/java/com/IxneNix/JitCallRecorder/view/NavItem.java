package com.IxneNix.JitCallRecorder.view;

/**
 * An action-bar navigation entry: a title, an icon, and a subtitle that shows the current filter.
 */
public class NavItem
{
	private final String title;
	private String subtitle;
	private final int iconRes;

	public NavItem(String title, String subtitle, int iconRes)
	{
		this.title = title;
		this.subtitle = subtitle;
		this.iconRes = iconRes;
	}

	public NavItem(String title, int iconRes)
	{
		this(title, "", iconRes);
	}

	public String getTitle()
	{
		return title;
	}

	public String getSubtitle()
	{
		return subtitle;
	}

	public int getIconRes()
	{
		return iconRes;
	}

	public void setFilter(String filter)
	{
		subtitle = filter;
	}
}
