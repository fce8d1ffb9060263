package app.torneza.adapter;

import androidx.fragment.app.Fragment;

import b.m.a.n;

import app.torneza.fragment.CalendarStatusFragment;
import app.torneza.fragment.TorneZaKnowledgeFragment;
import app.torneza.fragment.TorneZaQuizListFragment;

import java.util.List;

/**
 * Supplies the iq test tab pages. The titles list is kept by reference, not copied, so the owner's
 * later edits to it change both the page count and the tab titles.
 */
public class TabPagerAdapter extends n {

	public List<String> titles;//list tieu de

	public TabPagerAdapter(List<String> titles, b.m.a.h_2 fm) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public int a() {
		return titles.size();
	}

	@Override
	public Fragment c(int position) {
		// Positions 0 to 2 give the knowledge, quiz list and status pages. Any other position
		// falls back to a new knowledge page, not an error.
		switch (position) {
			case 0: {//kien thuc
				j.a.a.b.c_2 builder = TorneZaKnowledgeFragment.newBuilder();
				Fragment fragment = new TorneZaKnowledgeFragment();
				fragment.setArguments(builder.a);
				return fragment;
			}
			case 1: {//cau do
				j.a.a.b.c_2 builder = TorneZaQuizListFragment.newBuilder();
				Fragment fragment = new TorneZaQuizListFragment();
				fragment.setArguments(builder.a);
				return fragment;
			}
			case 2: {//trang thai cua ban
				j.a.a.b.c_2 builder = CalendarStatusFragment.builder();
				Fragment fragment = new CalendarStatusFragment();
				fragment.setArguments(builder.a);
				return fragment;
			}
		}
		j.a.a.b.c_2 builder = TorneZaKnowledgeFragment.newBuilder();
		Fragment fragment = new TorneZaKnowledgeFragment();
		fragment.setArguments(builder.a);
		return fragment;
	}

	@Override
	public CharSequence a(int position) {
		return titles.get(position);
	}

	@Override
	public int a(Object object) {
		// -2: every page is treated as changed, so pages are recreated on refresh
		return -2;
	}
}
