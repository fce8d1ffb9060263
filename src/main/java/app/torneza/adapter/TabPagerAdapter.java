/*
 * Feeds the tab pager: the page count and titles come from the titles list, while getItem builds a
 * fixed fragment type per position. Positions 0, 1 and 2 give the knowledge, quiz list and
 * calendar status fragments, and any other position falls back to the knowledge fragment. The list
 * is held by reference, so a caller can change it and then call notifyDataSetChanged.
 */
package app.torneza.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.torneza.fragment.CalendarStatusFragment;
import app.torneza.fragment.TorneZaKnowledgeFragment;
import app.torneza.fragment.TorneZaQuizListFragment;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;

public class TabPagerAdapter extends FragmentPagerAdapter {

	public List<String> titles;//list tieu de

	public TabPagerAdapter(List<String> titles, FragmentManager fm) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The count follows the titles list, so a list with more than three titles yields extra
		// pages that all get the knowledge fragment.
		return titles.size();
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0: {//kien thuc
				FragmentBuilder builder = TorneZaKnowledgeFragment.newBuilder();
				Fragment fragment = new TorneZaKnowledgeFragment();
				// Each fragment receives the argument bundle of its type's builder.
				fragment.setArguments(builder.args());
				return fragment;
			}
			case 1: {//cau do
				FragmentBuilder builder = TorneZaQuizListFragment.builder();
				Fragment fragment = new TorneZaQuizListFragment();
				fragment.setArguments(builder.args());
				return fragment;
			}
			case 2: {//trang thai cua ban
				FragmentBuilder builder = CalendarStatusFragment.builder();
				Fragment fragment = new CalendarStatusFragment();
				fragment.setArguments(builder.args());
				return fragment;
			}
		}
		FragmentBuilder builder = TorneZaKnowledgeFragment.newBuilder();
		Fragment fragment = new TorneZaKnowledgeFragment();
		fragment.setArguments(builder.args());
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Throws IndexOutOfBoundsException if position is outside the titles list.
		return titles.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// -2: every page is treated as changed, so pages are recreated on refresh
		return -2;
	}
}
