/*
 * Fills a network-backed choice dialog with the options read from the dictionary tree endpoint,
 * filtered by the signed-in member's code and the oaVehicle dictionary flag. Each
 * DictionaryTreeContent in the JSON array becomes a CustomerDialog entry that pairs its name with
 * its customAttrs value.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

public class TrafToolDialogFragment extends BaseNetworkDialogFragment
{
    private CurrentUser currentUser;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // getparameters reads this user, so it has to be assigned before any request is built.
        currentUser=CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }
    @Override
    public ArrayList<CustomerDialog> resolveResponse(String jsonString)
    {
        ArrayList<CustomerDialog> list=new ArrayList<>();
        Gson gson =new Gson();
        DictionaryTreeContent[]  dictionaryTreeContents=gson.fromJson(jsonString,DictionaryTreeContent[]. class);
        // A null or empty array returns null rather than an empty list.
        if (dictionaryTreeContents==null|| dictionaryTreeContents.length==0){
            return  null;
        }
        for (int i=0;i<dictionaryTreeContents.length;i++){
            DictionaryTreeContent dictionaryTreeContent=dictionaryTreeContents[i];
            // The entry keeps the display name and customAttrs, so the value handed back to the
            // caller is the custom attribute string, not a node id.
            CustomerDialog dialog=new CustomerDialog(dictionaryTreeContent.getName(),dictionaryTreeContent.getCustomAttrs());
            list.add(dialog);

        }
        return list;
    }

    @Override
    public String getUrl()
    {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public HashMap<String, String> getparameters()
    {
        HashMap<String,String> params=new HashMap<String, String>();
        params.put("memCode",currentUser.getMemberCode());
        params.put("dictFlg","oaVehicle");
        return params;
    }
}
