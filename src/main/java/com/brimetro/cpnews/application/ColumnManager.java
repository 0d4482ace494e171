/*
 * Keeps the user's ordered columns and the remaining columns in a named cache, merges them with
 * the server list in loadColumns, and posts ColumnSaveTask and ColumnLoadTask. RECOMMEND and
 * LOCATION never reach the stored user list: removeSpecialColumns strips them and records
 * LOCATION's position under KEY_LOCATION, and addSpecialColumns restores them on read, with
 * RECOMMEND always first. A negative KEY_LOCATION means LOCATION sits at the head of the other
 * list instead, which saveOtherColumns and getOtherColumns keep in step.
 */
package com.brimetro.cpnews.application;

import com.brimetro.cpnews.api.ApiFactory;
import com.brimetro.cpnews.api.ColumnApi;
import com.brimetro.cpnews.bean.ChannelItem;
import com.brimetro.cpnews.model.User;
import com.brimetro.cpnews.model.receive.Column;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ColumnManager {

	private static com.andframe.d.e cache = com.andframe.d.e.a("ChannelManage");

	/**获取用户栏目*/
	public static List<Column> getUserColumns(){
		return addSpecialColumns(cache.b("KEY_COLUMNUSER", Column.class));
	}

	/**保存用户栏目*/
	public static void saveUserColumns(List<Column> list){
		// removeSpecialColumns returns the same object it is given, so the caller's list is
		// changed in place too.
		list  = removeSpecialColumns(list);
		cache.a("KEY_COLUMNUSER", list , Column.class);
		// 启动异步任务保存
		Application.postTask(new ColumnSaveTask(list));
	}

	/**加载栏目 */
	public static List<Column> loadColumns() throws JSONException {
		User user = Application.getInstance().getCurrentUser();
		ColumnApi api = ApiFactory.columnApi();
		List<Column> remote = api.fetchColumns();
		List<Column> columns = null;
		// KEY_ISFIRST is cleared before the user columns are fetched, so a later run takes the
		// else branch even if this one fails after this point.
		if (cache.a("KEY_ISFIRST", true)) {
			// 程序首次启动
			cache.a("KEY_ISFIRST", Boolean.valueOf(false));
			List<Column> userColumn = new ArrayList<>();
			List<Column> otherColumn = new ArrayList<>();
			if (user == null) {
				// Guests get the first part of the server list as their columns and the rest as
				// other columns; see splitColumns.
				splitColumns(remote, userColumn, otherColumn);
			} else {
				// Signed-in users take their columns from the server, and the other list starts as
				// the full remote list before being passed with them to com.andframe.m.b.b.b.
				userColumn = api.fetchUserColumns(user.uid, user.token);
				otherColumn.addAll(remote);
				com.andframe.m.b.b.b(otherColumn , userColumn);
			}
			cache.a("KEY_COLUMNALL", remote, Column.class);
			cache.a("KEY_COLUMNUSER", userColumn, Column.class);
			cache.a("KEY_COLUMNOTHER", otherColumn, Column.class);
			columns = addSpecialColumns(userColumn);
		} else {
			List<Column> other = new ArrayList<>(remote);
			List<Column> userColumns = cache.b("KEY_COLUMNUSER", Column.class);
			if (user == null) {
				// Guests keep their cached list, passed with the current remote list through
				// com.andframe.m.b.b.a and .b, and the other list is then built from remote and
				// that result.
				com.andframe.m.b.b.b(userColumns , com.andframe.m.b.b.a(userColumns, remote));
				com.andframe.m.b.b.b(other , userColumns);
			} else {
				userColumns = api.fetchUserColumns(user.uid, user.token);
				com.andframe.m.b.b.b(other , userColumns);
			}
			cache.a("KEY_COLUMNALL", remote, Column.class);
			cache.a("KEY_COLUMNUSER", userColumns, Column.class);
			cache.a("KEY_COLUMNOTHER", other , Column.class);
			columns = addSpecialColumns(userColumns);
		}
		return columns;
	}

	/**拆分列表*/
	private static void splitColumns(List<Column> remote, List<Column> userColumn, List<Column> otherColumn) {
		// Under ten entries the split point is size*8/10 with integer division, so 5 entries give
		// 4 user and 1 other, and 1 entry gives 0 and 1. Ten or more give exactly 8 user columns,
		// so 12 gives 8 and 4. An empty list leaves both outputs untouched.
		if (remote.size() > 0) {
			if (remote.size() == 0) {
				userColumn.addAll(remote);
			} else if (remote.size() < 10) {
				for (int i = 0; i < remote.size() * 8 / 10; i++) {
					userColumn.add(remote.get(i));
				}
				for (int i = remote.size() * 8 / 10; i < remote.size(); i++) {
					otherColumn.add(remote.get(i));
				}
			} else {
				for (int i = 0; i < 8; i++) {
					userColumn.add(remote.get(i));
				}
				for (int i = 8; i < remote.size(); i++) {
					otherColumn.add(remote.get(i));
				}
			}
		}
	}

	/**获取栏目列表*/
	public static List<Column> getOtherColumns(){
		List<Column> columns = cache.b("KEY_COLUMNOTHER", Column.class);
		int locationIndex = cache.a("KEY_LOCATION", 1);
		if (locationIndex < 0){
			columns.add(0,Column.LOCATION);
		}
		return columns;
	}

	/**保存其他栏目列表*/
	public static void saveOtherColumns(List<Column> columns){
		// Only the first LOCATION is removed, and its presence sets KEY_LOCATION to -1 so
		// getOtherColumns puts it back at index 0.
		for (int i=0;i<columns.size();i++){
			if (columns.get(i).equals(Column.LOCATION)) {
				cache.a("KEY_LOCATION", Integer.valueOf(-1));
				columns.remove(i);
				break;
			}
		}
		cache.a("KEY_COLUMNOTHER", columns, Column.class);
	}

	/**服务端转客户端*/
	public static List<ChannelItem> toChannelItems(List<Column> columns){
		List<ChannelItem> channels = null;
		if (columns!=null){
			channels = new ArrayList<ChannelItem>();
			for (Column column : columns) {
				// The column's index fills both numeric slots, and the Column itself is kept as
				// the item's data, which toColumns reads back.
				channels.add(new ChannelItem(column, column.index, column.columnName, column.index, 0));
			}
		}
		return channels;
	}

	/**客户端转服务端 */
	public static List<Column> toColumns(List<ChannelItem> channels){
		List<Column> list = null;
		if (channels!=null){
			list = new ArrayList<Column>();
			for (ChannelItem channel : channels) {
				// Items whose data is not a Column are dropped. Kept Columns are the same objects
				// with index overwritten by the item's position.
				if (channel.data instanceof Column){
					Column column = Column.class.cast(channel.data);
					column.index = channel.position;
					list.add(column);
				}
			}
		}
		return list;
	}

	/**同步用户的栏目排列 */
	public static void syncUserColumns() {
		List<Column> columns = cache.b("KEY_COLUMNUSER", Column.class);
		if (!com.andframe.m.b.b.a(columns)) {
			Application.postTask(new ColumnSaveTask(columns));
		}
	}

	/**刷新栏目 从应用程序加载然后通知当前活动的主界面显示 */
	public static void reload() {
		User user = Application.getInstance().getCurrentUser();
		// Nothing is posted for a guest, so the main screen is not refreshed then.
		if (user != null) {
			Application.postTask(new ColumnLoadTask());
		}
	}

	/**移除推荐和本地栏目，并记录本地栏目的位置 */
	private static List<Column> removeSpecialColumns(List<Column> list) {
		boolean has = false;
		// For example, [RECOMMEND, A, LOCATION, B] becomes [A, B] with KEY_LOCATION 1. The i--
		// keeps the loop on the element that shifted into the removed slot.
		for (int i = 0; i < list.size(); i++) {
			Column col = list.get(i);
			if (col.equals(Column.RECOMMEND)) {
				list.remove(i--);
			} else if(col.equals(Column.LOCATION)){
				has = true;
				cache.a("KEY_LOCATION", Integer.valueOf(i));
				list.remove(i--);
			}
		}
		if (!has){
			cache.a("KEY_LOCATION", Integer.valueOf(-1));
		}
		return list;
	}

	/**加入推荐和本地栏目 */
	private static List<Column> addSpecialColumns(List<Column> list) {
		// LOCATION is reinserted only when a location is selected and the stored index lies in
		// 0..size. Continuing the example, [A, B] with index 1 becomes [A, LOCATION, B], then
		// RECOMMEND at 0 restores the saved order.
		if (LocationManager.getSelectedLocation() != null) {
			int locationIndex = cache.a("KEY_LOCATION", 1);
			if (locationIndex >= 0 && list.size() >= locationIndex) {
				list.add(locationIndex, Column.LOCATION);
			}
		}
		list.add(0, Column.RECOMMEND);
		return list;
	}
}
