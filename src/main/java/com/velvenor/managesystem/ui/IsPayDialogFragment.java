/*
 * Turns the pay-status dictionary reply into dialog choices, each pairing a record's display text
 * with its record code; getUrl gives the endpoint path.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DDictionary;
import com.velvenor.managesystem.entity.DDictionaryListOriginal;

import java.util.ArrayList;

public class IsPayDialogFragment extends BaseNetworkDialogFragment
{
  @Override
  public String getUrl()
  {
    return "/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getPayStatus.ht";
  }

  @Override
  public ArrayList<CustomerDialog> resolveResponse(String json)
  {
    ArrayList<CustomerDialog> list = new ArrayList<>();
    ArrayList rows = new Gson().fromJson(json, DDictionaryListOriginal.class).getRows();
    // A null or empty rows list yields null instead of an empty list.
    if ((rows == null) || (rows.size() == 0))
    {
      list = null;
    }
    else
    {
      // rows is an untyped list, so each element is cast to DDictionary before its text and code
      // are read.
      for (int i = 0; i < rows.size(); i++)
        list.add(new CustomerDialog(((DDictionary)rows.get(i)).getRecordText(), ((DDictionary)rows.get(i)).getRecordCode()));
    }
    return list;
  }
}
