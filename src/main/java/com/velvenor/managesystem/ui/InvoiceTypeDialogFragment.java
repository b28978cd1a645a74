/*
 * Builds the request for the invoice-type dictionary tree and turns its JSON reply into dialog
 * choices. getUrl gives the path, and getparameters sends the current user's member code with the
 * dictionary flag. resolveResponse maps each tree node's name and custom attribute into a
 * CustomerDialog.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class InvoiceTypeDialogFragment extends BaseNetworkDialogFragment {
  @Override
  public String getUrl() {
    return "/ZTree/TreeNodeData/getDictionaryTree.ht";
  }

  @Override
  public HashMap<String, String> getparameters() {
    ParamsNotEmpty params = new ParamsNotEmpty();
    params.add("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
    params.add("dictFlg", "InvocieType");
    return params.getParams();
  }

  @Override
  public ArrayList<CustomerDialog> resolveResponse(String json) {
    ArrayList<CustomerDialog> list = new ArrayList<>();
    DictionaryTreeContent[] contents = new Gson().fromJson(json, DictionaryTreeContent[].class);
    // A missing or empty array yields null, not an empty list. The extra choice is added last, and
    // only when the server sent at least one type; three types, for example, give four choices.
    if ((contents == null) || (contents.length == 0)) {
      list = null;
    } else {
      for (DictionaryTreeContent content : contents)
        list.add(new CustomerDialog(content.getName(), content.getCustomAttrs()));
      // extra choice for "no invoice"
      list.add(new CustomerDialog("不开票", "uninvoice"));
    }
    return list;
  }
}
