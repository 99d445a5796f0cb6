/*
 * Shows member, trainer and mentor earnings in three swipeable list pages, with a header that
 * holds total bonuses and the selected page's headcount and bonus. InitViewPager inflates the
 * three page views, and initView and initData later look inside them, so it must run first. Each
 * page owns a list, an adapter and a page number. getMembers, getTrainers and getMentors send a
 * signed GET request and append the parsed Economies rows to their page's list. Page selection and
 * pull-to-refresh use currIndex and the page-number fields to choose which fetch runs and whether
 * its list is reset or extended.
 */
package com.company.seektrain.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.company.seektrain.R;
import com.company.seektrain.adapter.MyEconomiesAdapter;
import com.company.seektrain.bean.BaseEntity;
import com.company.seektrain.bean.Economies;
import com.company.seektrain.http.HttpUtil;
import com.company.seektrain.utils.BeanUtils;
import com.company.seektrain.utils.DigestUtils;
import com.company.seektrain.utils.SharePreferenceUtil;
import com.company.seektrain.utils.ToastUtil;
import com.company.seektrain.view.PullToRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MyEconomiesActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener
{
	private int selectTab = 0;
	/**
	 * Read from shared preferences under "CREDENTIAL" in loadContentView, with an empty default,
	 * and sent with every request.
	 */
	private String credential = "";
	
	private LinearLayout lin_person;
	private LinearLayout lin_trainer;
	private LinearLayout lin_mentor;
	private View view_person;
	private View view_trainer;
	private View view_mentor;	
	private ListView list_view;
	/**
	 * Rows of the members page. listviewadapter wraps this same list object, so rows appended by
	 * getMembers show after notifyDataSetChanged without building a new adapter.
	 */
	private List<BaseEntity> dataList;
	private MyEconomiesAdapter listviewadapter;
	
	/**
	 * The second and third pages repeat the same list, data and adapter trio for trainers and
	 * mentors.
	 */
	private ListView list_view2;
	private List<BaseEntity> dataList2 ;
	private MyEconomiesAdapter listviewadapter2;
	
	private ListView list_view3;
	private List<BaseEntity> dataList3 ;
	private MyEconomiesAdapter listviewadapter3;
	
    private ViewPager viewPager;//用来放置界面切换  
    private int offset = 0;//动画图片偏移量  
    /**
     * Set only in onPageSelected and read by both refresh handlers to pick the page number and
     * fetch. It starts at 0 to match setCurrentItem(0).
     */
    private int currIndex = 0;//当前页卡编号  
    private int bmpW;//动画图片宽度  
    private int white;
    private int grey;
    
    private View v0 = null;
    private View v1 = null;
    private View v2 = null;
    
    private TextView totalAmountTxv;
    private TextView countTxv;
    private TextView amountTxv;
    
    private double amount;
    private int count;
    
    /**
     * Filled by getTotal and copied into countTxv and amountTxv for whichever page is selected.
     * They stay 0 until that response arrives.
     */
    private int memberCount;	// 会员人数
	private int trainerCount;	// 培训师人数
	private int mentorCount; 	// 创业导师人数
	private double memberBonus;		// 会员奖金
	private double trainerBonus;	// 培训师奖金
	private double mentorBonus;		// 创业导师奖金
	
	/**
	 * One-based page number per list. Header refresh resets it to 1 and footer refresh increments
	 * it. A value of 1 makes the response handler rebuild the adapter instead of notifying it.
	 */
	private int pageNo1 = 1;
	private int pageNo2 = 1;
	private int pageNo3 = 1;
	
	/**
	 * Points at the pull-to-refresh view of the selected page. onPageSelected rebinds it so the
	 * delayed refresh runnables complete on the page being shown.
	 */
	private PullToRefreshView mPullToRefreshView;
	
	private PullToRefreshView mPullToRefreshView2;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void loadContentView()
	{
		// initView and initData both dereference view1 to view3, which only InitViewPager at the
		// end of this method creates, so this method must run before them.
		mContext = this;
		shareUtils = new SharePreferenceUtil(mContext);
		credential = SharePreferenceUtil.getParam("CREDENTIAL", "").toString();
		setContentView(R.layout.my_economic);
		white = getResources().getColor(R.color.white);
		grey = getResources().getColor(R.color.grey);
		// 初始化viewpage组件
		InitViewPager();
	}
	
	@Override
	protected void initView()
	{
		initTitlebar("我的经济圈", R.drawable.top_arrow, "", -1, "");
		lin_person = (LinearLayout) findViewById(R.id.lin_person);
		lin_trainer = (LinearLayout) findViewById(R.id.lin_trainer);
		lin_mentor = (LinearLayout) findViewById(R.id.lin_mentor);
		
		// Each tab only moves the pager. Fetching, header figures and indicator switching all
		// happen in MyOnPageChangeListener.onPageSelected.
		lin_person.setOnClickListener(new MyOnClickListener(0));
		lin_trainer.setOnClickListener(new MyOnClickListener(1));
		lin_mentor.setOnClickListener(new MyOnClickListener(2));
		
		v0 = findViewById(R.id.view_person);
		v1 = findViewById(R.id.view_trainer);
		v2 = findViewById(R.id.view_mentor);
		
		totalAmountTxv = (TextView) findViewById(R.id.totalAmountTxv);
		countTxv = (TextView) findViewById(R.id.countTxv);
		amountTxv = (TextView) findViewById(R.id.amountTxv);

		
		// Page one is bound here because the page listener is registered only after
		// setCurrentItem(0), so no selection callback binds the starting page.
		mPullToRefreshView = (PullToRefreshView) view1.findViewById(R.id.pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(MyEconomiesActivity.this);
		mPullToRefreshView.setOnFooterRefreshListener(MyEconomiesActivity.this);
	}
	
	@Override
	protected void initData()
	{
		// The lists are created before any request is sent, so a response handler always has a
		// list to append to.
		dataList = new ArrayList();
		dataList2 = new ArrayList();
		dataList3 = new ArrayList();
		
		list_view = (ListView) view1.findViewById(R.id.list);
		list_view2 = (ListView) view2.findViewById(R.id.list);
		list_view3 = (ListView) view3.findViewById(R.id.list);
		
		// getTotal and getMembers run at the same time. The progress dialog opened below is closed
		// by getMembers' onFinish, because getTotal's handler never touches it.
		getTotal();
		// 获取会员数据
		startProgressDialog("");
		getMembers();
		
	}

	@Override
	protected void setListener()
	{
	}

	private List<View> views; 
    private View view1;  
    private View view2;  
    private View view3;   
	@SuppressWarnings("deprecation")
	private void InitViewPager()
	{
		viewPager = (ViewPager) findViewById(R.id.vPager);  
        views = new ArrayList<View>(); 
        LayoutInflater inflater = getLayoutInflater(); 
        // All three pages inflate the same layout, so each holds a pull_refresh_view and a list
        // with identical ids. These are always looked up through the page view, not the activity.
        view1 = inflater.inflate(R.layout.list_me_viewpage, null);  
        view2 = inflater.inflate(R.layout.list_me_viewpage, null);  
        view3 = inflater.inflate(R.layout.list_me_viewpage, null);

       // 将要分页显示的View装入数组中  
        views.add(view1);  
        views.add(view2);  
        views.add(view3);   
       // 填充ViewPager的数据适配器  
        viewPager.setAdapter(new MyViewPagerAdapter(views));  
        viewPager.setCurrentItem(0);  
        // Registered after setCurrentItem(0), so the first callback comes only from a later page
        // change.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.lin_person:
			view_person.setVisibility(View.VISIBLE);
			view_trainer.setVisibility(View.INVISIBLE);
			view_mentor.setVisibility(View.INVISIBLE);
			selectTab = 0;
			pageNo1 = 1;
			dataList.clear();
			getMembers();
			break;
		case R.id.lin_trainer:
			selectTab = 1;
			view_person.setVisibility(View.INVISIBLE);
			view_trainer.setVisibility(View.VISIBLE);
			view_mentor.setVisibility(View.INVISIBLE);
			selectTab = 1;	
			pageNo2 = 1;
			dataList.clear();
			getTrainers();
			break;
		case R.id.lin_mentor:
			view_person.setVisibility(View.INVISIBLE);
			view_trainer.setVisibility(View.INVISIBLE);
			view_mentor.setVisibility(View.VISIBLE);
			selectTab = 2;
			pageNo3 = 1;
			dataList.clear();
			getMentors();
			break;
		case R.id.imgLeft:
			onClickLeft();
			break;
		default:
			break;
		}

	}
	
	// --------------------------- 数据获取 ------------------------------------------
	
	/**
	 * 获取总体经济数据 
	 */
	private void getTotal()
	{
		try
		{
			// The summary parameter is an MD5 hex digest of a fixed prefix plus the string
			// BeanUtils.diyParams builds from queryPo. The fields named in keys are then copied
			// into the request parameters.
			RequestParams params = new RequestParams();
			Economies queryPo = new Economies();
			queryPo.setCredential(credential);
			String[] noKeys = { "credential" };
			String inputStoreStr = "YOUR_SUMMARY_KEY" + BeanUtils.diyParams(queryPo, noKeys, null);
			String summary = DigestUtils.md5Hex(inputStoreStr);
			String[] keys = { "credential" };
			BeanUtils.diyRequestParams(params, queryPo, keys);
			params.put("summary", summary);
			HttpUtil.get("https://api.training.example/wechapi/finance/getReferMemberOrderList", params, new JsonHttpResponseHandler()
			{

				@Override
				public void onSuccess(int statusCode, JSONObject jsonObj)
				{
					// Stays 0 when data is empty. The header then shows 0, while the count and
					// amount keep whatever the fields already hold.
					double total = 0;
					try
					{
						if (jsonObj != null && jsonObj.getString("code").equals("0"))
						{
							if (!BeanUtils.isEmptyJson(jsonObj.getString("data")))
							{
								JSONObject jsonObject = jsonObj.getJSONObject("data");
								// A missing key throws JSONException, which the catch below
								// prints. Fields assigned before the throw keep their new values,
								// but no text view is updated.
								memberCount = jsonObject.getInt("memberCount");
								memberBonus = jsonObject.getDouble("recBonus");
								trainerCount = jsonObject.getInt("trainerCount");
								trainerBonus = jsonObject.getDouble("trainerBonus");
								mentorCount = jsonObject.getInt("mentorCount");
								mentorBonus = jsonObject.getDouble("mentorBonus");
								// Example: bonuses of 120.5, 30 and 0 give a total of 150.5 before
								// decimalFormat.
								total = memberBonus + trainerBonus + mentorBonus;
							}
							totalAmountTxv.setText("￥" + BeanUtils.decimalFormat(total));
							// Member figures are shown first because page 0 is selected at start.
							// onPageSelected later swaps in the trainer or mentor values.
							countTxv.setText(memberCount + "人");
							amountTxv.setText(BeanUtils.decimalFormat(memberBonus));
						}
						else
						{
							ToastUtil.ToastMsgShort(mContext, jsonObj.getString("msg"));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					super.onSuccess(statusCode, jsonObj);
				}

				// Any transport failure shows the same no-network toast, whatever the error.
				public void onFailure(Throwable error, JSONObject jsonObj)
				{
					super.onFailure(error, jsonObj);
					ToastUtil.ToastMsgShort(mContext, "没有网络,请检查网络设置");

				};

				public void onFinish()
				{
					super.onFinish();
				};
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	private void getMembers()
	{
		Gson gson = new Gson();
		try
		{
			RequestParams params = new RequestParams();
			Economies queryPo = new Economies();
			queryPo.setCredential(credential);
			// The page number is set on the query object, so it goes into the request through
			// keys. Only credential is listed in noKeys for the digest string.
			queryPo.setPageNo(pageNo1);
			String[] noKeys = { "credential" };
			String inputStoreStr = "YOUR_SUMMARY_KEY" + BeanUtils.diyParams(queryPo, noKeys, null);
			String summary = DigestUtils.md5Hex(inputStoreStr);
			String[] keys = { "credential", "pageNo" };
			BeanUtils.diyRequestParams(params, queryPo, keys);
			params.put("summary", summary);
			HttpUtil.get("https://api.training.example/wechapi/finance/getMemberCashAndOrder", params, new JsonHttpResponseHandler()
			{

				@Override
				public void onSuccess(int statusCode, JSONObject jsonObj)
				{
					try
					{
						if (jsonObj != null && jsonObj.getString("code").equals("0"))
						{
							if (!BeanUtils.isEmptyJson(jsonObj.getString("data")))
							{
								// The data field is parsed as a JSON array of Economies through
								// the TypeToken. The rows are appended, so earlier pages stay in
								// the list.
								List<Economies> firstBeans = gson.fromJson(jsonObj.getString("data"), new TypeToken<List<Economies>>()
								{
								}.getType());
								dataList.addAll(firstBeans);

								// Example: after a header refresh pageNo1 is 1, the list was
								// cleared, and 10 returned rows get a fresh adapter. A later
								// response with pageNo1 at 2 appends to the same list and only
								// notifies.
								if(pageNo1 == 1 || listviewadapter == null)
								{
									listviewadapter = new MyEconomiesAdapter(mContext, dataList);
									list_view.setAdapter(listviewadapter);
								}
								else
								{
									listviewadapter.notifyDataSetChanged();
								}
							
							}
						}
						else
						{
							ToastUtil.ToastMsgShort(mContext, jsonObj.getString("msg"));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					super.onSuccess(statusCode, jsonObj);
				}

				public void onFailure(Throwable error, JSONObject jsonObj)
				{
					super.onFailure(error, jsonObj);
					ToastUtil.ToastMsgShort(mContext, "没有网络,请检查网络设置");

				};

				// With the async HTTP library, onFinish follows both success and failure, so the
				// dialog closes either way.
				public void onFinish()
				{
					stopProgressDialog();
					super.onFinish();
				};
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	private void getTrainers()
	{
		Gson gson = new Gson();
		try
		{
			RequestParams params = new RequestParams();
			Economies queryPo = new Economies();
			queryPo.setCredential(credential);
			// Trainers and mentors use one endpoint. tmType is the only request field that
			// differs: "3" here and "2" in getMentors.
			queryPo.setTmType("3");
			queryPo.setPageNo(pageNo2);
			String[] noKeys = { "credential", "tmType" };
			String inputStoreStr = "YOUR_SUMMARY_KEY" + BeanUtils.diyParams(queryPo, noKeys, null);
			String summary = DigestUtils.md5Hex(inputStoreStr);
			String[] keys = { "credential", "pageNo", "tmType" };
			BeanUtils.diyRequestParams(params, queryPo, keys);
			params.put("summary", summary);
			HttpUtil.get("https://api.training.example/wechapi/finance/getTrainerOrMentor", params, new JsonHttpResponseHandler()
			{

				@Override
				public void onSuccess(int statusCode, JSONObject jsonObj)
				{
					try
					{
						if (jsonObj != null && jsonObj.getString("code").equals("0"))
						{
							if (!BeanUtils.isEmptyJson(jsonObj.getString("data")))
							{
								List<Economies> firstBeans = gson.fromJson(jsonObj.getString("data"), new TypeToken<List<Economies>>()
								{
								}.getType());
								// Appends to dataList2 and rebuilds listviewadapter2 under the
								// same page-1 rule as getMembers.
								dataList2.addAll(firstBeans);
								
								if(pageNo2 == 1 || listviewadapter2 == null)
								{
									listviewadapter2 = new MyEconomiesAdapter(mContext, dataList2);
									list_view2.setAdapter(listviewadapter2);
								}
								else
								{
									listviewadapter2.notifyDataSetChanged();
								}
							
							}
						}
						else
						{
							ToastUtil.ToastMsgShort(mContext, jsonObj.getString("msg"));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					super.onSuccess(statusCode, jsonObj);
				}

				public void onFailure(Throwable error, JSONObject jsonObj)
				{
					super.onFailure(error, jsonObj);
					ToastUtil.ToastMsgShort(mContext, "没有网络,请检查网络设置");

				};

				public void onFinish()
				{
					stopProgressDialog();
					super.onFinish();
				};
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	private void getMentors()
	{
		Gson gson = new Gson();
		try
		{
			RequestParams params = new RequestParams();
			Economies queryPo = new Economies();
			queryPo.setCredential(credential);
			// Mirrors getTrainers with tmType "2", filling dataList3, listviewadapter3 and
			// list_view3.
			queryPo.setTmType("2");
			queryPo.setPageNo(pageNo3);
			String[] noKeys = { "credential", "tmType" };
			String inputStoreStr = "YOUR_SUMMARY_KEY" + BeanUtils.diyParams(queryPo, noKeys, null);
			String summary = DigestUtils.md5Hex(inputStoreStr);
			String[] keys = { "credential", "pageNo", "tmType" };
			BeanUtils.diyRequestParams(params, queryPo, keys);
			params.put("summary", summary);
			HttpUtil.get("https://api.training.example/wechapi/finance/getTrainerOrMentor", params, new JsonHttpResponseHandler()
			{

				@Override
				public void onSuccess(int statusCode, JSONObject jsonObj)
				{
					try
					{
						if (jsonObj != null && jsonObj.getString("code").equals("0"))
						{
							if (!BeanUtils.isEmptyJson(jsonObj.getString("data")))
							{
								List<Economies> firstBeans = gson.fromJson(jsonObj.getString("data"), new TypeToken<List<Economies>>()
								{
								}.getType());
								// Rows accumulate across pages in dataList3 until a header refresh
								// clears it.
								dataList3.addAll(firstBeans);
								
								if(pageNo3 == 1 || listviewadapter3 == null)
								{
									listviewadapter3 = new MyEconomiesAdapter(mContext, dataList3);
									list_view3.setAdapter(listviewadapter3);
								}
								else
								{
									listviewadapter3.notifyDataSetChanged();
								}
							
							}
						}
						else
						{
							ToastUtil.ToastMsgShort(mContext, jsonObj.getString("msg"));
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					super.onSuccess(statusCode, jsonObj);
				}

				public void onFailure(Throwable error, JSONObject jsonObj)
				{
					super.onFailure(error, jsonObj);
					ToastUtil.ToastMsgShort(mContext, "没有网络,请检查网络设置");

				};

				public void onFinish()
				{
					stopProgressDialog();
					super.onFinish();
				};
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
    
	// 继承ViewPager的适配器  
    public class MyViewPagerAdapter extends PagerAdapter {  
          
        /**
         * Holds the three page views for the pager's whole lifetime. Pages are added to and
         * removed from the container but never inflated again, so each list keeps its rows and
         * scroll state.
         */
        private List<View> mListViews;  
          
        public MyViewPagerAdapter(List<View> mListViews) {  
            this.mListViews = mListViews;  
        }     
          
        @Override  
        public void destroyItem(ViewGroup container, int position, Object object) {    
                       // Detaches the same view instance that instantiateItem attached for this
                       // position.
                       container.removeView(mListViews.get(position));    
        }    
    
           
        @Override  
        public int getCount() {    
            return mListViews.size();    
        }    
		
        @Override  
        public Object instantiateItem(ViewGroup container, int position) {    
                       // Returns the view itself as the page key, which is why isViewFromObject
                       // can compare by identity.
                       container.addView(mListViews.get(position), 0);    
                       return mListViews.get(position);    
        }    
        @Override  
        public boolean isViewFromObject(View view, Object object)   {    
            return  view == object;    
        }    
    }
	
	private class MyOnClickListener implements View.OnClickListener 
	{  
		private int index = 0;  

		public MyOnClickListener(int i) {  
			index = i;  
		}  

		public void onClick(View v) 
		{  
			
			// Moving the pager triggers onPageSelected, which does the work for the new page.
			viewPager.setCurrentItem(index);
			
		}  
	}   
    
	/** 
	 * 描述：ViewPager页卡切换监听 
	 */  
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {  

		/**
		 * Computed once, when the listener is built in InitViewPager. offset and bmpW are 0 at
		 * that point, so one and two are both 0.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量  
		int two = one * 2;// 页卡1 -> 页卡3 偏移量    

		public void onPageScrollStateChanged(int state) {  

		}  

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  

		}  

		public void onPageSelected(int position) {  
			// Stored first so a later footer or header refresh acts on this page.
			currIndex = position;  
			switch (position) {  
			case 0: 
				countTxv.setText(memberCount + "人");
				amountTxv.setText(BeanUtils.decimalFormat(memberBonus));
				// Fetches only when the page's list is empty, so returning to a page that already
				// has rows keeps them and its page number.
				if(BeanUtils.isEmptyList(dataList))
				{
					startProgressDialog("");
					getMembers();
				}
				// Rebinds the shared refresh field and its listeners to this page's own
				// pull_refresh_view.
				mPullToRefreshView= (PullToRefreshView) view1.findViewById(R.id.pull_refresh_view);
				mPullToRefreshView.setOnHeaderRefreshListener(MyEconomiesActivity.this);
				mPullToRefreshView.setOnFooterRefreshListener(MyEconomiesActivity.this);
				
				v0.setVisibility(View.VISIBLE);
				v1.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.INVISIBLE);

				break;  
			case 1: 
				countTxv.setText(trainerCount + "人");
				amountTxv.setText(BeanUtils.decimalFormat(trainerBonus));
				if(BeanUtils.isEmptyList(dataList2))
				{
					startProgressDialog("");
					getTrainers();
				}
				mPullToRefreshView= (PullToRefreshView) view2.findViewById(R.id.pull_refresh_view);
				mPullToRefreshView.setOnHeaderRefreshListener(MyEconomiesActivity.this);
				mPullToRefreshView.setOnFooterRefreshListener(MyEconomiesActivity.this);   

				v0.setVisibility(View.INVISIBLE);
				v1.setVisibility(View.VISIBLE);
				v2.setVisibility(View.INVISIBLE);
				break;  
			case 2:
				countTxv.setText(mentorCount + "人");
				amountTxv.setText(BeanUtils.decimalFormat(mentorBonus));
				if(BeanUtils.isEmptyList(dataList3))
				{
					startProgressDialog("");
					getMentors();
				}
				mPullToRefreshView= (PullToRefreshView) view3.findViewById(R.id.pull_refresh_view);
				mPullToRefreshView.setOnHeaderRefreshListener(MyEconomiesActivity.this);
				mPullToRefreshView.setOnFooterRefreshListener(MyEconomiesActivity.this);

				v0.setVisibility(View.INVISIBLE);
				v1.setVisibility(View.INVISIBLE);
				v2.setVisibility(View.VISIBLE);
				break;  
			default:  
				break;  
			}  
		}  
	}

	@Override
	public void onFooterRefresh(final PullToRefreshView view)
	{
		// Uses the field, not the view argument. The field was last bound to the current page by
		// initView or onPageSelected.
		mPullToRefreshView.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				switch (currIndex)
				{ 
				case 0:
					// Example: on the trainers page with pageNo2 at 1, a pull-up sets it to 2, and
					// getTrainers appends page 2 to dataList2 and notifies the existing adapter.
					pageNo1++;
					getMembers();
					break;
				case 1: 
					pageNo2++;
					getTrainers();
					break;
				case 2:
					pageNo3++;
					getMentors();
					break;
				}
				// Runs right after the request is sent, not when the response arrives, so the
				// footer closes before any new rows appear.
				mPullToRefreshView.onFooterRefreshComplete();
				
			}
		}, 1000);

	}

	@Override
	public void onHeaderRefresh(final PullToRefreshView view)
	{

		mPullToRefreshView.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				switch (currIndex)
				{
				case 0: 
					// Resetting to 1 and clearing the list makes the response handler build a
					// fresh adapter over only the first page.
					pageNo1 = 1;
					dataList.clear();
					getMembers(); 
					break;
				case 1:
					pageNo2 = 1;
					dataList2.clear();
					getTrainers();
					break;
				case 2:
					pageNo3 = 1;
					dataList3.clear();
					getMentors();
					break;
				}
				// The current time, formatted, is passed to onHeaderRefreshComplete as the
				// last-refreshed label.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss");
				Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
				String time = formatter.format(curDate);
				mPullToRefreshView.onHeaderRefreshComplete(time);

			}
		}, 1000);
	}
  
}
