/*
 * Edits the filters for a knowledge announcement search: start date, end date, type and keywords.
 * The filters start from the fragment's arguments and are shown on four SingleLineViewNew lines.
 * Taps on the date lines open date dialogs, and a tap on the type line opens a tree list activity;
 * all of these answer through onActivityResult, which updates both the fields and the lines. The
 * confirm menu item checks that the start precedes the end. It then returns all five values to the
 * calling activity under the keys they arrived with, and finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class KnowLedgeAnnounceSearchFragment extends BaseFragment
  implements View.OnClickListener
{
  private SingleLineViewNew beginDateView;
  private SingleLineViewNew endDateView;
  /**
   * The string fields hold the current filter values. Dates are kept as yyyy-MM-dd text, and the
   * type is kept as a display name plus its code.
   */
  private String endDate;
  private String keyWords;
  private SingleLineViewNew keyWordsView;
  private String startDate;
  private String typeCode;
  private String typeName;
  private SingleLineViewNew typeView;

  /**
   * Describes the tree to load: nodes are linked by id and pid and labelled by name. The item
   * starts as a node with empty name and id. ZTreeListActivity is started with request code 2, and
   * the chosen node comes back inside the same params object.
   */
  private void openTypeTree()
  {
    SimpleTreeListParams params = new SimpleTreeListParams();
    ZTreeNode node = new ZTreeNode();
    node.setName("");
    node.setId("");
    params.setItem(node);
    params.setChildField("id");
    params.setParentField("pid");
    params.setTitleField("name");
    params.setTitle("公文类别");
    params.setClassOriginal(ZTreeNodeListOriginal.class);
    params.setUrl("/ZTree/TreeNodeData/getKnowledgeKindTree.ht");
    params.setSelectType(0);
    params.setParamsNotEmpty(new ParamsNotEmpty().add("memberCode", CurrentUser.newInstance(this.mActivity).getMemberCode()).add("kindCode", "").add("dataStatus", "publish").add("type", "mobile"));
    BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, 2);
  }

  /**
   * The request code picks the dialog and also becomes the target request code, so the result
   * returns to onActivityResult under that code. Each date dialog starts at the date parsed from
   * its line's current text.
   */
  private void showPicker(int requestCode)
  {
    DialogFragment fragment = null;
    switch (requestCode)
    {
    case 0:
      fragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(this.beginDateView.getTextContent()));
      break;
    case 1:
      fragment = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(this.endDateView.getTextContent()));
      break;
    case 2:
      fragment = PublishKnowledgeTypeDialogFragment.newInstance(PublishKnowledgeTypeDialogFragment.TYPE_ALL);
      break;
    default:
      break;
    }
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    fragment.setTargetFragment(this, requestCode);
    fragment.show(fragmentManager, "");
  }

  /**
   * Stores the values under the same keys that KnowLedgeAnnounceSearchActivity reads and that the
   * confirm result uses. A caller can therefore pass back the values it received to reopen the
   * form unchanged.
   */
  public static Fragment createWithArgs(String startDate, String endDate, String typeName, String typeCode, String keyWords)
  {
    Bundle bundle = new Bundle();
    bundle.putString("com.velvenor.managesystem.ui.EXTRA_START_DATE", startDate);
    bundle.putString("com.velvenor.managesystem.ui.EXTRA_END_DATE", endDate);
    bundle.putString("com.velvenor.managesystem.ui.EXTRA_TYPE_NAME", typeName);
    bundle.putString("com.velvenor.managesystem.ui.EXTRA_TYPE_CODE", typeCode);
    bundle.putString("com.velvenor.managesystem.ui.EXTRA_KEY_WORDS", keyWords);
    KnowLedgeAnnounceSearchFragment fragment = new KnowLedgeAnnounceSearchFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other result is ignored entirely, including the super call.
    if (resultCode == Activity.RESULT_OK)
    {
      if ((requestCode == 0) && (data != null))
      {
        // The picked Date is formatted as yyyy-MM-dd, the same form that isStartBeforeEnd later
        // compares.
        this.startDate = MyDateUtil.format((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
        this.beginDateView.setTextContent(this.startDate);
      }
      if ((requestCode == 1) && (data != null))
      {
        this.endDate = MyDateUtil.format((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
        this.endDateView.setTextContent(this.endDate);
      }
      else if ((requestCode == 2) && (data != null))
      {
        // The selected node is read from the returned SimpleTreeListParams. Its name is displayed,
        // and its custom attributes string is kept as the type code.
        ZTreeNode node = (ZTreeNode)((SimpleTreeListParams)data.getSerializableExtra(EXTRA_PARAMS)).getItem();
        this.typeName = node.getName();
        this.typeCode = node.getCustomAttrs();
        this.typeView.setTextContent(this.typeName);
      }
      else
      {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  public void onClick(View view)
  {
    // the tag carries the id of the clicked line
    if ((view.getTag() instanceof Integer))
    {
      // The switch compares the tag with the ids of the three lines that get this listener in
      // onCreateView.
      switch ((Integer)view.getTag())
      {
      case R.id.tv_beginDate_knowledgeAnnounce:
        showPicker(0);
        break;
      case R.id.tv_endDate_knowledgeAnnounce:
        showPicker(1);
        break;
      case R.id.tv_Type_knowledgeAnnounce:
        openTypeTree();
        break;
      default:
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // setHasOptionsMenu is needed for the confirm item to appear. The up arrow is shown only when
    // the manifest declares a parent activity.
    setHasOptionsMenu(true);
    BaseVolleyActivity activity = (BaseVolleyActivity)getActivity();
    if (activity != null)
    {
      ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null)
      {
        if (NavUtils.getParentActivityName(activity) != null)
          actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.knowledgeAnnounce);
      }
    }
    // The filters are read from the arguments set by createWithArgs; a key that is absent leaves
    // its field null.
    this.startDate = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_START_DATE");
    this.endDate = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_END_DATE");
    this.typeName = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_TYPE_NAME");
    this.typeCode = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_TYPE_CODE");
    this.keyWords = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_KEY_WORDS");
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_knowledge_announce, container, false);
    this.beginDateView = ((SingleLineViewNew)view.findViewById(R.id.tv_beginDate_knowledgeAnnounce));
    this.endDateView = ((SingleLineViewNew)view.findViewById(R.id.tv_endDate_knowledgeAnnounce));
    this.typeView = ((SingleLineViewNew)view.findViewById(R.id.tv_Type_knowledgeAnnounce));
    this.keyWordsView = ((SingleLineViewNew)view.findViewById(R.id.tv_keyWords_knowledgeAnnounce));
    this.beginDateView.setTextContent(this.startDate);
    this.endDateView.setTextContent(this.endDate);
    this.typeView.setTextContent(this.typeName);
    this.keyWordsView.setTextContent(this.keyWords);
    // Only the two date lines and the type line get the click listener. The keyword line's text is
    // read back directly when the user confirms.
    this.beginDateView.setOnClickContentListener(this);
    this.endDateView.setOnClickContentListener(this);
    this.typeView.setOnClickContentListener(this);
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.menu_confirm, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    // Navigates up only when a parent activity is declared; otherwise the item falls through to
    // the super call without doing anything here.
    case android.R.id.home:
      if (NavUtils.getParentActivityName(getActivity()) != null)
        NavUtils.navigateUpFromSameTask(getActivity());
      break;
    case R.id.menu_item_confirm:
    {
      // If the date check fails, a toast appears and the screen stays open with its values
      // untouched.
      if (!MyDateUtil.isStartBeforeEnd(this.startDate, this.endDate))
      {
        ToastUtil.show(R.string.startTimeBeforeEndTime);
        break;
      }
      Intent intent = new Intent();
      intent.putExtra("com.velvenor.managesystem.ui.EXTRA_START_DATE", this.startDate);
      intent.putExtra("com.velvenor.managesystem.ui.EXTRA_END_DATE", this.endDate);
      intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_NAME", this.typeName);
      intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE_CODE", this.typeCode);
      // Keywords come from the view at this moment, so the keyWords field only seeds the line.
      intent.putExtra("com.velvenor.managesystem.ui.EXTRA_KEY_WORDS", this.keyWordsView.getTextContent());
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
      break;
    }
    default:
      break;
    }
    // Reached for every item, including the ones handled above, so the base class still sees each
    // selection.
    return super.onOptionsItemSelected(item);
  }
}
