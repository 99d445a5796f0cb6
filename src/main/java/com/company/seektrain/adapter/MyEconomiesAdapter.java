/*
 * Feeds the economy-circle list. Each row inflates economies_item once and is then recycled, and
 * shows an item's nickname and its amount formatted to two decimals by BeanUtils. The list is held
 * by reference, so changes by the caller appear only after the adapter is told to refresh.
 */
package com.company.seektrain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.company.seektrain.R;
import com.company.seektrain.bean.BaseEntity;
import com.company.seektrain.bean.Economies;
import com.company.seektrain.utils.BeanUtils;

import java.util.List;

/**
 * 经济圈列表：每行昵称和金额
 */
public class MyEconomiesAdapter extends BaseAdapter {

	private final Context context;
	private final List<BaseEntity> list;

	public MyEconomiesAdapter(Context context, List<BaseEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.economies_item, parent, false);
		}
		// Every element must be an Economies even though the list is typed BaseEntity; any other
		// entity throws ClassCastException here.
		Economies item = (Economies) list.get(position);
		((TextView) convertView.findViewById(R.id.itemNameTxv)).setText(item.getNickName());
		((TextView) convertView.findViewById(R.id.itemAmountTxv)).setText(BeanUtils.decimalFormat(item.getAmount()));
		return convertView;
	}
}
