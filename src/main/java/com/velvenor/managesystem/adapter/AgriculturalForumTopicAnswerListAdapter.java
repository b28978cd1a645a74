/*
 * Turns a list of forum answers into rows of adapter_forum_answer, keeping a ViewHolder in each
 * row's tag so recycled rows skip the id lookups. Each row shows the author, the text, a relative
 * time and an avatar fetched through the shared Volley ImageLoader. If an answer's pid matches the
 * id of another answer in the same list, the row also quotes that answer as "@ name  :  content".
 * The adopt icon shows only when the adapter's type is "self", ignoring case, and the answer's
 * remark is "T".
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.widget.RoundImageView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.List;

public class AgriculturalForumTopicAnswerListAdapter extends ArrayAdapter<CompanyForumAnswer.actualObject>{
	private LayoutInflater inflater;
	/**
	 * Same list object handed to super, so the pid lookup in getView scans exactly the items the
	 * adapter displays.
	 */
	private List<CompanyForumAnswer.actualObject> answers;
	private Context context;
	private String type;
	private ImageLoader imageLoader;


	public AgriculturalForumTopicAnswerListAdapter(Context context, List<CompanyForumAnswer.actualObject> objects,String type){
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
		answers = objects;
		this.context=context;
		this.type=type;
		 // One loader from RequestManager serves every row; the pending request of each row is
		 // tracked in its holder.
		 imageLoader = RequestManager.getImageLoader();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// A new row is inflated and its holder built only when the ListView has no recycled view
		// to offer.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.adapter_forum_answer, parent, false);
			final RelativeLayout root = (RelativeLayout) convertView;
			holder = ViewHolder.create(root);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		CompanyForumAnswer.actualObject item=getItem(position);
		holder.name.setText(item.getRegStaffName());
		
		String pid=item.getPid();
		
		// Every row scans the whole list, so cost grows with list size. The quote is hidden first
		// and shown only on a match; if several answers share the id, the last one wins. Example:
		// pid "5" and an answer with id "5", name "Ann" and content "ok" give "@ Ann  :  ok".
		if(pid!=null){
			holder.replyPerson.setVisibility(View.GONE);
			
			int size=answers.size();
			
			for(int j=0;j<size;j++){
				String id=answers.get(j).getId();
				
				if(pid.equals(id)){
					String name=answers.get(j).getRegStaffName();
					String content=answers.get(j).getDiscussContents();
					holder.replyPerson.setText("@ "+ name + "  :  " + content);
					holder.replyPerson.setVisibility(View.VISIBLE);
				}
			}
		}else{
			holder.replyPerson.setVisibility(View.GONE);
		}
		
		holder.content.setText(item.getDiscussContents());
		
		// A recycled row may still have an avatar request in flight for its previous item;
		// cancelling it stops a late reply from painting the wrong picture here.
		if(holder.imageRequest!=null){
			holder.imageRequest.cancelRequest();
			holder.imageRequest=null;
		}
		String file=item.getPicture();
		// A null or empty picture gets the placeholder directly, so a recycled row never keeps the
		// previous author's avatar.
		if(!TextUtils.isEmpty(file)){
			String str=ApiConst.getUrl(FileUtil.formatPath(file));
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.image, 
					R.drawable.photo, R.drawable.photo);
			holder.imageRequest = this.imageLoader.get(str, listener);
		}else{
			holder.image.setImageResource(R.drawable.photo);
		}
		
		String str=item.getRegDate();
		Date nowDate=new Date();
		// The time is made relative to the moment this row is bound, not to when the list was
		// loaded.
		String date=DateUtil.toTimeAgo(context, str, nowDate);
		holder.time.setText(date);
		// Any other type, including null, hides the icon, so a recycled row never keeps it visible
		// by mistake.
		if(type!=null&&"self".equalsIgnoreCase(type)){
			if("T".equalsIgnoreCase(item.getRemark())){
				holder.adoptIcon.setVisibility(View.VISIBLE);
			}else{
				holder.adoptIcon.setVisibility(View.GONE);
			}
		}else{
			holder.adoptIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
	/**
	 * Always false, even with no items, so a ListView never switches to its empty view for this
	 * adapter.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	/**
	 * ViewHolder to speed up the listView
	 */
	private static class ViewHolder {
		public final RelativeLayout root;
		public final RelativeLayout answerLayout;
		public final TextView name;
		public final RoundImageView image;
		public final TextView time;
		public final TextView content;
		public final TextView replyPerson;
		public final ImageView adoptIcon;
		/**
		 * The only mutable field: the avatar request last started for this row, or null when none
		 * is pending.
		 */
		public ImageLoader.ImageContainer imageRequest;
		
		private ViewHolder(RelativeLayout root, RelativeLayout answerLayout,RoundImageView image,TextView name,TextView replyPerson,
				TextView content, TextView time, ImageView adoptIcon) {
			super();
			this.root = root;
			this.answerLayout=answerLayout;
			this.image=image;
			this.name = name;
			this.replyPerson=replyPerson;
			this.content = content;
			this.time = time;
			this.adoptIcon = adoptIcon;
		}

		/**
		 * rootView must be inflated from adapter_forum_answer; an id missing from it leaves that
		 * field null.
		 */
		public static ViewHolder create(RelativeLayout rootView) {
			RelativeLayout answerLayout=(RelativeLayout) rootView.findViewById(R.id.rl_forum_answer);
			RoundImageView image=(RoundImageView) rootView.findViewById(R.id.iv_image_answer_detail);
			TextView name = (TextView) rootView.findViewById(R.id.tv_name_answer_detail);
			TextView replyPerson=(TextView) rootView.findViewById(R.id.tv_reply_person);
			TextView content = (TextView) rootView.findViewById(R.id.tv_content_answer_detail);
			TextView time = (TextView) rootView.findViewById(R.id.tv_time_answer_detail);
			ImageView adoptIcon=(ImageView) rootView.findViewById(R.id.iv_adopt);
			return new ViewHolder(rootView, answerLayout,image, name,replyPerson,content, time,adoptIcon);
		}
	}

}
