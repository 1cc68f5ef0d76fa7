/*
 * Binds interview comment beans into a RecyclerView, where position 0 is a summary card and every
 * later position is one user's comment. onBindViewHolder switches which of the two sections of the
 * shared item layout is visible, then showbottom fills that section from the bean: average stars
 * and three score texts for the summary, or avatar, name, time, position line, text and stars for
 * a comment. Comment text over 40 characters starts collapsed to two lines, with a toggle whose
 * open state is kept on the holder.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.HolderUtil;
import com.valvodex.yszp.util.ImagUtil;
import com.valvodex.yszp.widgets.RatingBar;

import java.util.List;

/**
 * 面试评价列表：首项显示综合评分，其余项显示单条评价
 */

public class InvieteCommentsJobRecycleAdapter extends RecyclerView.Adapter<InvieteCommentsJobRecycleAdapter.ViewHolder> {
    public static final String TAG = "InvieteCommentsJobRecycleAdapter";
    private LayoutInflater mInflater;
    private List<Data> mList;
    private Context context;

    public InvieteCommentsJobRecycleAdapter() {
    }

    public InvieteCommentsJobRecycleAdapter(List<Data> list, Context applicationContext) {
        mInflater = LayoutInflater.from(applicationContext);
        this.mList = list;
        this.context = applicationContext;
    }

    /**
     * Holds both the summary section and the comment section of one listview_invitecomments_item,
     * since one layout serves every position; isopenmore records whether this holder's text is
     * expanded.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linFirst;
        RatingBar starPre;
        TextView tvScorePerformance;
        TextView tvScoreFeel;
        TextView tvScoreEnv;
        View viewLin1;
        LinearLayout linInvitCod;
        ImageView imgInviteUserlogo;
        ImageView imgInviteUserlogo2;

        TextView tvUserName;
        TextView tvInvitJob;
        TextView tvInviteTime;
        RatingBar starMianshiScore;
        TextView tvInviteUserDescript;
        RelativeLayout relShowmore;
        boolean isopenmore = false;
        ImageView imgArrow;

        ViewHolder(View view) {
            super(view);
            if (view != null) {
                assignViews(view);
            }
        }

        private void assignViews(View view) {
            linFirst = view.findViewById(R.id.lin_first);
            starPre = view.findViewById(R.id.star_pre);
            tvScorePerformance = view.findViewById(R.id.tv_score_performance);
            tvScoreFeel = view.findViewById(R.id.tv_score_Feel);
            tvScoreEnv = view.findViewById(R.id.tv_score_env);
            viewLin1 = view.findViewById(R.id.view_lin1);
            linInvitCod = view.findViewById(R.id.lin_invit_cod);
            imgInviteUserlogo = view.findViewById(R.id.img_invite_userlogo);
            imgInviteUserlogo2 = view.findViewById(R.id.img_invite_userlogo2);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvInvitJob = view.findViewById(R.id.tv_invit_job);
            tvInviteTime = view.findViewById(R.id.tv_invite_time);
            starMianshiScore = view.findViewById(R.id.star_mianshi_score);
            tvInviteUserDescript = view.findViewById(R.id.tv_invite_user_descript);
            relShowmore = view.findViewById(R.id.rel_showmore);
            imgArrow = view.findViewById(R.id.img_arrow);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only one view type is used, so the viewType argument is not read; inflating with a null
        // root leaves the layout params to be set when RecyclerView attaches the view.
        View view = View.inflate(viewGroup.getContext(), R.layout.listview_invitecomments_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both sections are set on every bind because a holder can be recycled between position 0
        // and later positions.
        if (position == 0) {
            holder.linFirst.setVisibility(View.VISIBLE);
            holder.linInvitCod.setVisibility(View.GONE);
        } else {
            holder.linFirst.setVisibility(View.GONE);
            holder.linInvitCod.setVisibility(View.VISIBLE);
        }
        // The same position decides the branch in showbottom, so visibility and content always
        // match.
        showbottom(holder, mList.get(position), position);
    }

    private void showbottom(final ViewHolder holder, Data data, int position) {
        if (position == 0) {
            // Only the first character of Rank_avg is parsed when it is longer than one character,
            // so "4.5" gives 4 stars and "3" gives 3. A non-numeric first character throws
            // NumberFormatException, which is caught and leaves the stars unchanged.
            if (data.getRank_avg() != null) {
                try {
                    if (data.getRank_avg().length() > 1) {
                        holder.starPre.setStar(Float.parseFloat(data.getRank_avg().substring(0, 1)));
                    } else {
                        holder.starPre.setStar(Float.parseFloat(data.getRank_avg()));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Each score text is written only when present; a null keeps whatever text the view
            // already holds.
            if (data.getPerformance() != null) {
                holder.tvScorePerformance.setText(data.getPerformance());
            }
            if (data.getFeel() != null) {
                holder.tvScoreFeel.setText(data.getFeel());
            }
            if (data.getEnvironment() != null) {
                holder.tvScoreEnv.setText(data.getEnvironment());
            }
        } else {
            HolderUtil.setCircleImagView(holder.imgInviteUserlogo, data.getResume_images(), context);
            HolderUtil.setTextView(holder.tvUserName, data.getResume_name());
            //面邀时间
            HolderUtil.setTextView(holder.tvInviteTime, data.getComment_time());
            // The position line is a fixed prefix plus the position name, followed by a label when
            // Position_status is "2" or "0"; any other status adds nothing.
            StringBuilder stringBuilder = new StringBuilder();
            if (data.getPosition_name() != null) {
                stringBuilder.append("已面试:" + data.getPosition_name());
            }
            if (data.getPosition_status() != null) {
                if (data.getPosition_status().equals("2")) {
                    stringBuilder.append("（已下线)");
                } else if (data.getPosition_status().equals("0")) {
                    stringBuilder.append("(已删除)");
                }
            }
            //面邀职位
            HolderUtil.setTextView(holder.tvInvitJob, stringBuilder.toString());

            /**
             * 面试体验
             */
            String tv = data.getEvaluate_text();
            // Text longer than 40 characters is limited to two lines and gets the show-more
            // toggle; shorter or null text hides the toggle.
            if (tv!=null&&tv.length() > 40) {
                holder.tvInviteUserDescript.setMaxLines(2);
                holder.relShowmore.setVisibility(View.VISIBLE);
                holder.relShowmore.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips isopenmore: opening lifts the line limit and turns the
                        // arrow to 180 degrees, closing returns to two lines and 360 degrees.
                        if (!holder.isopenmore) {
                            holder.tvInviteUserDescript.setMaxLines(Integer.MAX_VALUE);
                            ImagUtil.tranImageAnge(180f, holder.imgArrow);
                            holder.isopenmore = true;
                        } else {
                            holder.tvInviteUserDescript.setMaxLines(2);
                            ImagUtil.tranImageAnge(360f, holder.imgArrow);
                            holder.isopenmore = false;
                        }
                    }
                }));

            } else {
                holder.relShowmore.setVisibility(View.GONE);
            }
            // The evaluation text is shown after a fixed prefix whether or not the toggle is
            // visible.
            HolderUtil.setTextView(holder.tvInviteUserDescript, "面试体验:  " + tv);


            /**
             * 星评价
             */
            if (data.getRank_avg() != null) {
                // Same first-character rule as the summary stars, applied to this comment's own
                // Rank_avg.
                try {
                    if (data.getRank_avg().length() > 1) {
                        holder.starMianshiScore.setStar(Float.parseFloat(data.getRank_avg().substring(0, 1)));
                    } else {
                        holder.starMianshiScore.setStar(Float.parseFloat(data.getRank_avg()));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Hides both sections of a row at once.
     */
    private void hideAll(ViewHolder holder) {
        holder.linFirst.setVisibility(View.GONE);
        holder.linInvitCod.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts every bean, including the summary bean at position 0.
        return mList.size();
    }
}
