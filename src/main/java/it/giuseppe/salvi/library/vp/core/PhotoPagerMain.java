/*
 * Wraps a swipeable pager as a B4A view and runs it in one of two modes, chosen when it is
 * initialized. In view mode (isView true) the caller supplies View pages, and only the page and
 * layout methods work. In photo mode (isView false) the pages are image URI strings that a shared
 * ImageLoader decodes into zoomable PhotoViews; only the image and cache methods work there. Each
 * mode-specific method checks isViewInitialized first and throws PhotoPagerException in the other
 * mode. PageViewAdapter holds the live item list and feeds pages to the pager. Most photo settings
 * are static, so they are shared by every instance and are read when a page or adapter is built.
 */
package it.giuseppe.salvi.library.vp.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import it.giuseppe.salvi.library.vp.core.android.view.PagerAdapter;
import it.giuseppe.salvi.library.vp.core.android.view.ViewPager;
import it.giuseppe.salvi.library.vp.core.exception.PhotoPagerException;
import it.giuseppe.salvi.library.vp.core.extendedviewpager.PagerExtendedView;
import it.giuseppe.salvi.library.vp.core.extendedviewpager.PagerOutlineContainer;
import it.giuseppe.salvi.library.vp.core.photoview.DefaultOnDoubleTapListener;
import it.giuseppe.salvi.library.vp.core.photoview.PhotoView;
import it.giuseppe.salvi.library.vp.core.photoview.PhotoViewAttacher;
import it.giuseppe.salvi.library.vp.core.uil.DisplayImageOptions;
import it.giuseppe.salvi.library.vp.core.uil.ImageLoader;
import it.giuseppe.salvi.library.vp.core.uil.ImageLoaderConfiguration;
import it.giuseppe.salvi.library.vp.core.uil.assist.FailReason;
import it.giuseppe.salvi.library.vp.core.uil.assist.ImageScaleType;
import it.giuseppe.salvi.library.vp.core.uil.assist.ImageSize;
import it.giuseppe.salvi.library.vp.core.uil.assist.QueueProcessingType;
import it.giuseppe.salvi.library.vp.core.uil.cache.disc.impl.BaseDiskCache;
import it.giuseppe.salvi.library.vp.core.uil.cache.disc.impl.ext.LruDiskCache;
import it.giuseppe.salvi.library.vp.core.uil.cache.disc.naming.Md5FileNameGenerator;
import it.giuseppe.salvi.library.vp.core.uil.cache.memory.impl.LruMemoryCache;
import it.giuseppe.salvi.library.vp.core.uil.display.FadeInBitmapDisplayer;
import it.giuseppe.salvi.library.vp.core.uil.listener.SimpleImageLoadingListener;
import it.giuseppe.salvi.library.vp.core.utility.Colors;
import it.giuseppe.salvi.library.vp.core.utility.Files;
import it.giuseppe.salvi.library.vp.core.utility.PhotoPagerStrictMode;
import it.giuseppe.salvi.library.vp.core.utility.bitmap.PhotoPagerBitmaCompression;
import it.giuseppe.salvi.library.vp.core.utillity.enumeration.PagerTransitionEffect;
import it.giuseppe.salvi.library.vp.core.utillity.enumeration.PagerTransitionEffects;
import it.giuseppe.salvi.library.vp.core.utillity.enumeration.PhotoPagerScaleType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@BA.Author("Marco Rossi")
@BA.ShortName("PhotoPager")
@BA.Version(2.20f)


public class PhotoPagerMain extends ViewWrapper<PagerExtendedView> {
	
	
	public static void LIBRARY_DOC(){
	}
	
	
	/**
	 * Shared by all instances; rebuilt by each photo-mode PageViewAdapter constructor, which reads
	 * the current fade time and placeholder asset names.
	 */
	private static DisplayImageOptions imagePagerOptions;
	private static ImageLoaderConfiguration imagePagerconfig;
	private PageViewAdapter pagerAdapter;
	/**
	 * Message pair thrown by photo-mode-only members when the object was initialized in view mode;
	 * the member name goes between the two halves.
	 */
	private static final String throwError =  "\n\nYou can not use this Option\n[ ";
	private static final String throwErrors = " ]"+"\n"+"when the Object is Initialized "+"\n"+"as View"+"\n";
	
	/**
	 * Message pair thrown by view-mode-only members when the object was initialized in photo mode.
	 */
	private static final String throwError2 = "\n\nYou can not use this Option\n[ ";
    private static final String throwErrors2 = " ]"+"\n"+"when the Object is Initialized "+"\n"+"as PhotoView"+"\n";
    /**
     * Static scale type applied to each PhotoView as instantiateItem creates it, so a change
     * affects only pages built afterwards.
     */
    private static ImageView.ScaleType mScaleType = PhotoPagerScaleType.Fit_Center;
    /**
     * Process-wide loader singleton; it is configured once, by whichever instance initializes
     * first.
     */
    protected static ImageLoader imagePagerLoader = ImageLoader.getInstance();
    private static boolean Is_Progress_Bar_Visible = false;
    private static boolean Is_BackGround_Color_Randomly = false;
    /**
     * Asset names read only when a photo-mode adapter is constructed, so the setters that change
     * them must run before the list is shown.
     */
    private static String ic_error = "ic_error.png";
    private static String empty_photo ="empty_photo.png";
    /**
     * Raw list shared with the adapter: it holds URI strings in photo mode and View objects in
     * view mode.
     */
    private List _pagerContainer;
    /**
     * Kept in 0..100 by setCompressQuality and copied into both disk cache classes.
     */
    private int _compressQuality = 100;
    static int FADE_IN_TIME = 0;
    static boolean Cache_On_Disk = false;
    static boolean Cache_In_Memory = false;
    private static boolean _mIsShowMessageError = false;
    protected static AssetManager  _mAssetManager =
    		BA.applicationContext.getAssets() ;
    /**
     * Compared with 16 to choose between setBackgroundDrawable and setBackground.
     */
    private int sdk = android.os.Build.VERSION.SDK_INT;
    /**
     * Mode flag read by almost every member; true means caller-supplied View pages, false means
     * image URIs.
     */
    private boolean isViewInitialized = false;
    /**
     * Reused panel that is re-initialized before each wrapping call, so each wrapped view or
     * layout is added as that panel's object.
     */
    private PanelWrapper pw = new PanelWrapper();
	
	
	/**
	 * The mode is stored before the base initialization, so that innerInitialize, which branches
	 * on it, sees the chosen mode.
	 */
	public  void Initialize(final BA ba, String eventName, boolean isView){
		isViewInitialized = isView;
    	super.Initialize(ba, eventName);
    }
    
    
    @Override
    public void innerInitialize(final BA ba, String eventName, boolean isView){
    	// When the flag is false, a fresh PagerExtendedView becomes the wrapped object and pw gets
    	// a layout; the base call then receives true along with the object already set here.
    	if(isView==false){
    		setObject(new PagerExtendedView(ba.context));
    		pw.setObject(new BALayout(ba.context));	
    	}
    	super.innerInitialize(ba, eventName, true);
    	
    	ICOS_BA = ba;
        // Event sub names are built from this lower-cased prefix, e.g. "Pager" gives
        // "pager_pageselected".
        _eventName = eventName.toLowerCase(BA.cul);
		
		// View mode marks the pager as holding views and turns off double tap and fading. Both
		// branches give the adapter the same list object that _pagerContainer points to.
		if(isViewInitialized){
			getObject().isView = isViewInitialized;
			_pagerContainer = new ArrayList<String>();
			DefaultOnDoubleTapListener.setDoubleTapEnabled(false);
			getObject().setFadeEnabled(false);
			pagerAdapter = new PageViewAdapter(_pagerContainer, BA.applicationContext);
			getObject().setAdapter(pagerAdapter);
		}else{
			_pagerContainer = new ArrayList<String>();
			pagerAdapter = new PageViewAdapter(_pagerContainer, BA.applicationContext);
			getObject().setAdapter(pagerAdapter);	
        }
		// Only the first initialization configures the loader: a 2 MB (2097152 byte) LRU memory
		// cache, entries capped at 480x800, a 50 MB disk cache with MD5 file names, thread
		// priority NORM_PRIORITY - 2 = 3, and LIFO order, so the newest requested page loads
		// first.
		if(!imagePagerLoader.isInited()){
			imagePagerconfig = new ImageLoaderConfiguration.Builder(ICOS_BA.context)		
	 	           .threadPriority(Thread.NORM_PRIORITY - 2)
	               .denyCacheImageMultipleSizesInMemory()
				   .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
	               .memoryCacheExtraOptions(480, 800)
	               .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	               .diskCacheSize(50 * 1024 * 1024) // 50 Mb
	               .tasksProcessingOrder(QueueProcessingType.LIFO)
	               .writeDebugLogs()
	               .build();
			
			imagePagerLoader.init(imagePagerconfig);	
		}
		
		// Each new pager starts with the standard transition; setEffect changes it later.
		setupEffect(PagerTransitionEffect.Standard);
		PhotoPagerStrictMode.enableStrictMode();
    }
    
    /**
     * View mode only, and the page may be any view. An out-of-range position throws from the
     * list lookup.
     */
    public Object GetPageTag(int position) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"GetPageTag"+throwErrors2);
    	}else if(isViewInitialized==true){
    		return((View)pagerAdapter.getPage(position)).getTag();
    	}
    	return null;
    }
    
    /**
     * View mode only; this overwrites the page view's own tag, and an out-of-range position throws
     * from the list lookup.
     */
    public void SetPageTag(int position, Object object) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SetPageTag"+throwErrors2);
    	}else{
    		((View)pagerAdapter.getPage(position)).setTag(object);
    	}
    }
    
    
    /**
     * Adapter over the shared list; every mutation calls refresh so the pager rebuilds its pages.
     */
    public class PageViewAdapter extends PagerAdapter{
    	@Override
    	public int getItemPosition(Object object) {
    	    // With POSITION_NONE no existing page keeps its place after notifyDataSetChanged, so
    	    // each refresh destroys and recreates the visible pages through destroyItem and
    	    // instantiateItem.
    	    return POSITION_NONE;
    	}
    	private FrameLayout frameLayout;
    	private List pagerItems;
    	private Context _mContext;
    	/**
    	 * Holds only the PhotoView created most recently by instantiateItem; the AdjustViewBounds
    	 * accessors act on this one view.
    	 */
    	private PhotoView photo; 
	   
    	public PageViewAdapter(List list,Context context){
    		pagerItems = list;
            _mContext = context;
            
            // Display options are built only in photo mode, from the current placeholder bitmaps
            // and FADE_IN_TIME, with RGB_565 decoding and EXIF orientation applied; options set
            // later take effect only when a new adapter is constructed.
            if(isViewInitialized==false){
            	BitmapDrawable ic_error = new BitmapDrawable(_mContext.getResources(), PhotoPagerMain.getBitmapFromAssets(PhotoPagerMain.ic_error)); 
                BitmapDrawable empty_photo = new BitmapDrawable(_mContext.getResources(), PhotoPagerMain.getBitmapFromAssets(PhotoPagerMain.empty_photo));
            	imagePagerOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(empty_photo)
                .showImageOnFail(ic_error) 
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(FADE_IN_TIME))
                .handler(new Handler())
                .build();
            }
        }
        
        
        /**
         * List index rules apply: a bad index throws IndexOutOfBoundsException before refresh
         * runs.
         */
        public void removePage(int index){
            pagerItems.remove(index);
            refresh();        
        }
        
        public void removeAllView(){
            pagerItems.clear();
            refresh();        
        }
        
        public void addPage(View view) {
            pagerItems.add(view);
            refresh();
        }
        
        public void addPage(int index,View view){
            pagerItems.add(index,view);
            refresh();
        }
        
        /**
         * Returns the stored item itself, a View in view mode or a URI string in photo mode;
         * callers cast it to suit.
         */
        public Object getPage(int index) {
            return pagerItems.get(index);
        }
        
        public void refresh() {  
            super.notifyDataSetChanged();
       }
        
        @Override
        public int getCount(){
        	return pagerItems.size();
        }
        
        /**
         * Collections.swap throws for an out-of-range index; swapping a page with itself only
         * triggers a refresh.
         */
        public void SwapView(int a,int b){
        	Collections.swap(pagerItems, a, b);
        	refresh();
        }
        
        
        public void Add(String item){
        	pagerItems.add(item);
        	refresh();
        }
        
        public void Add(int index,String item){
        	pagerItems.add(index, item);
        	refresh();
        }
        
        
        
        /**
         * Builds the page for one position: view mode reuses the stored View, and photo mode
         * builds a frame holding a PhotoView and an optional spinner, then starts an asynchronous
         * load. The page is then tinted if random colours are on, added to the container,
         * registered for destroyItem, and returned as the key checked by isViewFromObject.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
        	View pageView;
        	if(isViewInitialized==true){
        		// Static on PagerExtendedView, so this value is shared by every pager instance.
        		PagerExtendedView.SCALE_MAX = 0.0F;
        		((View) pagerItems.get(position)).getLayoutParams();
        		((View) pagerItems.get(position)).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        		((View) pagerItems.get(position)).requestLayout();
        		// Stored views are forced to MATCH_PARENT and re-laid out so they fill the page
        		// whatever size they were added with.
        		pageView = (View)pagerItems.get(position);
        		// Click and long-click hooks attach only in photo mode, so in view mode they
        		// return without effect; the page-change hook attaches in both modes.
        		setClick(pageView);
        		setLongClick(pageView);
        		setOnPageChangeListener(pageView);
            }else{
            	// A new PhotoView is built for every instantiation; its zoom flag is read from the
            	// static PhotoViewAttacher setting at this moment.
            	photo = new PhotoView(container.getContext());
                photo.setScaleType(mScaleType);
                DefaultOnDoubleTapListener.setDoubleTapEnabled(DefaultOnDoubleTapListener.isDoubleTapEnabled());
                photo.setZoomable(PhotoViewAttacher.isZoomEnabled());
                final ProgressBar spinner = new ProgressBar(container.getContext());
                // The spinner is created in every case but is added to the frame only when the
                // progress bar option is on, and the load callbacks touch it under the same
                // condition.
                spinner.setVisibility(View.GONE);
                frameLayout = new FrameLayout(container.getContext());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                FrameLayout.LayoutParams pvLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);    
                photo.setLayoutParams(pvLayoutParams);
                frameLayout.addView(photo);
                if(Is_Progress_Bar_Visible){
                    FrameLayout.LayoutParams spinnerLp = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT); 
                    spinnerLp.gravity = Gravity.CENTER;
                    spinner.setLayoutParams(spinnerLp);
                    frameLayout.addView(spinner);    
                }
                setClick(photo);
                setLongClick(photo);
                setOnMatrixChangeListener(photo);
                setOnScaleChangeListener(photo);
                setOnPageChangeListener(photo);
                
                
                // The item's string form is the load URI. The listener shows the spinner on start
                // and hides it on completion or failure, so the spinner never stays up after a
                // load ends.
                imagePagerLoader.displayImage(pagerItems.get(position).toString(), photo,imagePagerOptions, new SimpleImageLoadingListener() {
                	
                		@Override
                		public void onLoadingStarted(String imageUri, View view) {
                			if(Is_Progress_Bar_Visible) spinner.setVisibility(View.VISIBLE);                    
                		}
                    
                		@Override
                		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                			// With messages on, each known failure type maps to a short toast
                			// text; messages are off by default.
                			if(_mIsShowMessageError){
                				String message = null;
                				switch (failReason.getType()) { 
                					case IO_ERROR: 
                						message = "Input/Output error"; 
                                      break;
                					case DECODING_ERROR: 
                						message = "Image can't be decoded"; 
                                      break;
                					case NETWORK_DENIED: 
                						message = "Downloads are denied"; 
                                      break;
                					case OUT_OF_MEMORY: 
                						message = "Out Of Memory error"; 
                                 	  break; 
                					case UNKNOWN: 
                                   		message = "Unknown error"; 
                                   		break; 
                				} 
                				Toast.makeText(_mContext, message, Toast.LENGTH_SHORT).show(); 
                			}
                			if(Is_Progress_Bar_Visible) spinner.setVisibility(View.GONE);
                    	}
                    
                		@Override
                		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                			if(Is_Progress_Bar_Visible) spinner.setVisibility(View.GONE);
                    	}
                });
                pageView = frameLayout;
            }
        	// Each channel is floor(random*128)+64, i.e. 64..191, so colours avoid near black and
        	// near white; for example random values 0.5, 0 and 0.99 give (128, 64, 190).
        	if(Is_BackGround_Color_Randomly){
            	int r = (int) Math.floor(Math.random() * 128)+64;
            	int gg = (int) Math.floor(Math.random() * 128)+64;
            	int bb = (int) Math.floor(Math.random() * 128)+64;
            	int color = Colors.Rgb(r, gg, bb); 
                pageView.setBackgroundColor(color);
            }	       
            // Width and height of -1 equal MATCH_PARENT, and index -1 appends the page to the end
            // of the container.
            container.addView(pageView,-1, -1);
            // Records the page for this position so that destroyItem can find it again through
            // findViewFromObject.
            getObject().setObjectForPosition(pageView,position);
            if(isViewInitialized==true){
            	getObject().reset();	
            }
            return pageView;
        }
        
    	@Override
    	public void setPrimaryItem(ViewGroup container, int position,Object object) {
    		super .setPrimaryItem(container, position, object);        
    	}
    	
    	@Override
    	public void destroyItem(ViewGroup viewPager, int position,Object object) {
    		// Looks up the view registered for this position by instantiateItem and removes it
    		// both from the container passed in and from the pager itself.
    		viewPager.removeView(getObject().findViewFromObject(position));  
    		getObject().removeView(getObject().findViewFromObject(position));
    	}
    
    	@Override
    	public void finishUpdate(ViewGroup view)  {
    		super .finishUpdate(view);
    	}

    	@Override
    	public void restoreState(Parcelable state, ClassLoader loader)  {
    		super .restoreState(state, loader);
    	}

    	@Override
    	public Parcelable saveState(){
    		return super .saveState();
        }

    	@Override
    	public void startUpdate(ViewGroup view)  {        
    		super .startUpdate(view);
    	}

    	@Override
    	public boolean isViewFromObject(View v, Object obj) {
    		// A page may sit inside a PagerOutlineContainer; its first child is the object
    		// instantiateItem returned, so that child is compared instead of the wrapper.
    		if(v instanceof PagerOutlineContainer){
    			@SuppressWarnings("deprecation")
				View view = ((PagerOutlineContainer)v).getChildAt(0);
    			return view == obj;
    		}else{
    			return v.equals(obj);
    		}
    	}
   
    	// PageChangeListener	
    	private void setOnPageChangeListener(View pView){
    		if(pView!=null){
    			// Runs for every instantiated page, and each call installs a new listener in place
    			// of the last. Each callback raises its event only when the matching B4A sub
    			// exists; the pixel offset argument carries the exact scroll distance.
    			getObject().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
    				@Override
    				public void onPageScrollStateChanged(int state) {
    					if(ICOS_BA.subExists(_eventName + "_pagescrollstatechanged"))
    						ICOS_BA.raiseEvent(getObject(), _eventName + "_pagescrollstatechanged", state);
    				}
    			
    				@Override
    				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    					if(ICOS_BA.subExists(_eventName + "_pagescrolled"))
    						ICOS_BA.raiseEvent(getObject(), _eventName + "_pagescrolled",position,(int)positionOffset,positionOffsetPixels);
    				}
    			
    				@Override
    				public void onPageSelected(int position) {
    					if(ICOS_BA.subExists(_eventName + "_pageselected"))
    						ICOS_BA.raiseEvent(getObject(), _eventName + "_pageselected",position);
    				}
    			});
    		}
    	}
    	
    	//OnScaleChangedListener
    	private void setOnScaleChangeListener(final PhotoView pView){
    		if(pView!=null){
    			if(isViewInitialized==false){
    				// Photo mode only; the float scale and focus values are truncated to ints
    				// before being passed to the B4A sub.
    				pView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener(){
    					@Override
    					public void onScaleChange(float scaleFactor, float focusX, float focusY) {
    						if(ICOS_BA.subExists(_eventName + "_scalechanged"))
    							ICOS_BA.raiseEvent(pView, _eventName + "_scalechanged", (int)scaleFactor, (int)focusX, (int)focusY);
    					}
    				});	
    			}
    		}
    	}
    	
    	//OnMatrixChangedListener
    	private void setOnMatrixChangeListener(final PhotoView pView){
    		if(pView!=null){
    			if(isViewInitialized==false){
    				// Reports the displayed image rectangle as eight truncated ints: left, top,
    				// right, bottom, width, height, centerX and centerY.
    				pView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
    					@Override
    					public void onMatrixChanged(RectF rect) {
    						if(ICOS_BA.subExists(_eventName + "_matrixchanged"))
    							ICOS_BA.raiseEvent(pView, _eventName + "_matrixchanged", (int)rect.left,(int)rect.top,(int)rect.right,(int)rect.bottom,(int)rect.width(),(int)rect.height(),(int)rect.centerX(),(int)rect.centerY());
    					}
    				});	
    			}
    		}
        }
    	
    	//OnClick
    	private void setClick(final View pView){
    		if(pView!=null){
    			if(isViewInitialized==false){
    				// The event sender is the page view itself, not the pager, so a B4A handler
    				// can tell which page was tapped.
    				pView.setOnClickListener(new View.OnClickListener(){     
    					@Override
    					public void onClick(View view) {
    						if(ICOS_BA.subExists(_eventName + "_click"))
    							ICOS_BA.raiseEvent(pView, _eventName + "_click");
    					}
    				});
    			}
    		}
    	}
    	
    
    	//onLongClick
    	private void setLongClick(final View pView){
    		if(pView!=null){
    			if(isViewInitialized==false){
    				// Returns true whether or not a sub exists, so the long press is always
    				// consumed and no click follows it.
    				pView.setOnLongClickListener(new View.OnLongClickListener(){     
    					@Override
    					public boolean onLongClick(View view) {
    						if(ICOS_BA.subExists(_eventName + "_longclick"))
    							ICOS_BA.raiseEvent(pView, _eventName + "_longclick");
    							return true;
    					}
    				});
    			}
    		}
    	}
    }
	
    /**
     * Each call returns a new helper instance; it carries the directory constants that LoadBitmap
     * accepts.
     */
    public Files getFile(){
    	return new Files();
    }
    
    public Colors getColor(){
    	return new Colors();
    }

    /**
     * View mode only. Dir must equal one of the Files prefixes, and Dir+FileName forms the URI
     * handed to loadImageSync, which blocks the calling thread until the bitmap is ready or the
     * load fails.
     */
    public Bitmap LoadBitmap(String Dir,String FileName) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		if(FileName.length()>0 && Dir.length()>0){
    			if(Dir.equals(Files.getFromAssets())||Dir.equals(Files.getFromSdCard())||Dir.equals(Files.getFromExtSdCard())||
    		               Dir.equals(Files.getFromHttp())||Dir.equals(Files.getFromHttps())){
    				return ImageLoader.getInstance().loadImageSync(Dir+FileName);
    		    }else{
    		        throw new PhotoPagerException("You may should use an option listed below:"
    		        +"\n"+"-File.FromAssets ,image.png"
    		        +"\n"+"-File.FromSdCard ,image.png"
    		        +"\n"+"-File.FromExtSdCard ,image.png"
    		        +"\n"+"-File.FromHttp ,image.png"
    		        +"\n"+"-File.FromHttps ,image.png"+"\n");
    		    }
    		}else{
    			throw new PhotoPagerException("\nDir or FileName can not be empty.");
    		}	
    	}else{
    		throw new PhotoPagerException(throwError2+"LoadBitmap"+throwErrors2);
		}
    }
    
    
    /**
     * Same checks as LoadBitmap; the width and height are passed to the loader as a target
     * ImageSize for decoding.
     */
    public Bitmap LoadBitmap2(String Dir,String FileName,int width,int height) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		if(FileName.length()>0 && Dir.length()>0){
    			if(Dir.equals(Files.getFromAssets())||Dir.equals(Files.getFromSdCard())||Dir.equals(Files.getFromExtSdCard())||
    		               Dir.equals(Files.getFromHttp())||Dir.equals(Files.getFromHttps())){
    				return ImageLoader.getInstance().loadImageSync(Dir+FileName, new ImageSize(width, height));
    		    }else{
    		        throw new PhotoPagerException("You may should use an option listed below:"
    		        +"\n"+"-File.FromAssets ,image.png"
    		        +"\n"+"-File.FromSdCard ,image.png"
    		        +"\n"+"-File.FromExtSdCard ,image.png"
    		        +"\n"+"-File.FromHttp ,image.png"
    		        +"\n"+"-File.FromHttps ,image.png"+"\n");
    		    }
    		}else{
    			throw new PhotoPagerException("\nDir or FileName can not be empty.");
    		}
    	}else{
    		throw new PhotoPagerException(throwError2+"LoadBitmap2"+throwErrors2);
		}
    }
    
    
    /**
     * Sets the page's own background; below API 16 the older setBackgroundDrawable is used because
     * setBackground exists only from API 16.
     */
    public void SetPageBackgroundImage(int position,Bitmap Bitmap) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SetPageBitmap"+throwErrors2);
    	}else{
    		if(Bitmap==null) throw new PhotoPagerException("Bitmap can not be null");
    		if(sdk<16){
    			((View)pagerAdapter.getPage(position)).setBackgroundDrawable(new BitmapDrawable(Bitmap));
            }else{
            	((View)pagerAdapter.getPage(position)).setBackground(new BitmapDrawable(Bitmap));
            }
        }
    }
    
    
    
    /**
     * Expects the page to be a ViewGroup, such as the panels built by AddView2 or LoadLayout, and
     * sets the background of its first child rather than of the page.
     */
    public void SetPanelBackgroundImage(int position,Bitmap Bitmap) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SetPanelBitmap"+throwErrors2);
    	}else{
    		if(Bitmap==null) throw new PhotoPagerException("Bitmap can not be null");
    		if(sdk<16){
    			((ViewGroup) pagerAdapter.getPage(position)).getChildAt(0).setBackgroundDrawable(new BitmapDrawable(Bitmap));
            }else{
            	((ViewGroup) pagerAdapter.getPage(position)).getChildAt(0).setBackground(new BitmapDrawable(Bitmap));
            }
        }
    }
    
    
    
    /**
     * Colours the page view itself; SetPanelBackgroundColor colours the first child of a panel
     * page instead.
     */
    public void SetPageBackgroundColor(int position,int Color) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SetPanelColor"+throwErrors2);
    	}else{
    		((View)pagerAdapter.getPage(position)).setBackgroundColor(Color);
    	}
    }
    
    
    public void SetPanelBackgroundColor(int position,int Color) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SetPageColor"+throwErrors2);
    	}else{
    		((ViewGroup) pagerAdapter.getPage(position)).getChildAt(0).setBackgroundColor(Color);
    	}
    }
    
    
    /**
     * false maps to GONE rather than INVISIBLE, so the page also gives up its layout space.
     */
    public void SetPageVisible(int position,boolean visible) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SetViewVisible"+throwErrors2);
    	}else{
    		((View)pagerAdapter.getPage(position)).setVisibility(visible == true ? View.VISIBLE : View.GONE);	
    	}
    }
    
    
    /**
     * True only for VISIBLE; both INVISIBLE and GONE report false.
     */
    public boolean IsPageVisible(int position) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"IsViewVisible"+throwErrors2);
    	}else{
    		if (((View)pagerAdapter.getPage(position)).getVisibility() == View.VISIBLE) {
    			return true;
            }else{
    	        return false;
    	    }	
    	}
    }

    
    public void SetPageEnabled(int position,boolean enabled) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SetViewEnabled"+throwErrors2);
    	}else{ 
    		((View)pagerAdapter.getPage(position)).setEnabled(enabled);
    	}
    }
    
    
    public boolean IsPageEnabled(int position) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"IsViewEnabled"+throwErrors2);
    	}else{	
    		return ((View)pagerAdapter.getPage(position)).isEnabled();
    	}
    }
    
    
    /**
     * Delegates to the adapter, which swaps the two list entries and refreshes.
     */
    public void SwapView(int firstPage,int secondPage) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"SwapView"+throwErrors2);
    	}else{
    		pagerAdapter.SwapView(firstPage, secondPage);
    	}
    }
    
    
    
    /**
     * Appends the view as a new last page.
     */
    public void AddView(View view) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"AddView"+throwErrors2);
    	}else{
    		pagerAdapter.addPage(view);
    	}
    }
    
    
    /**
     * Places the view inside a fresh panel at the given left/top offset and size, then adds the
     * panel as a full-page view; SetPanelBackground* later act on the panel's first child.
     */
    public void AddView2(View view,int width ,int height,int left,int top) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"AddView2"+throwErrors2);
    	}else{
    		pw.Initialize(ICOS_BA,"");
    		pw.AddView(view, width, height, left, top);
    		AddView(pw.getObject());
    	}
    }
    
    
    /**
     * Inserts before the given index; an index equal to the page count appends.
     */
    public void AddViewAt(int index,View view) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"AddViewAt"+throwErrors2);
    	}else{
    		pagerAdapter.addPage(index,view);
    	}
    }
    
    
    /**
     * Wraps the view in a panel as AddView2 does, then inserts the panel at the given index.
     */
    public void AddViewAt2(int index,View view,int width ,int height,int left,int top) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"AddViewAt2"+throwErrors2);
    	}else{
    		pw.Initialize(ICOS_BA,"");
    		pw.AddView(view, width, height, left, top);
    		AddViewAt(index, pw.getObject());
    	}
    }
    
    
    
    /**
     * Removes the list entry and refreshes; the pager then recreates its pages.
     */
    public void RemoveViewAt(int index) throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"RemoveViewAt"+throwErrors2);
    	}else{
    		pagerAdapter.removePage(index);
    	}
    }
    
    
    public void RemoveAllViews() throws PhotoPagerException{
    	if(isViewInitialized==false){
    		throw new PhotoPagerException(throwError2+"RemoveAllViews"+throwErrors2);
    	}else{
    		pagerAdapter.removeAllView();
    	}
    }
    
    
    
    /**
     * Loads a B4A designer layout into a new panel and appends that panel as a page.
     */
    public void LoadLayout(String layout) throws Exception, PhotoPagerException{
       	if(isViewInitialized==false){
       		throw new PhotoPagerException(throwError2+"LoadLayout"+throwErrors2);
       	}else{
       		pw.Initialize(ICOS_BA, "");
       		pw.LoadLayout(layout, ICOS_BA);
       		AddView(pw.getObject());
       	}
    }
    
    
    
    /**
     * Same as LoadLayout, but the panel is inserted at the given position.
     */
    public void LoadLayout2(int position,String layout) throws Exception, PhotoPagerException{
       	if(isViewInitialized==false){
       		throw new PhotoPagerException(throwError2+"LoadLayout"+throwErrors2);
       	}else{
       		pw.Initialize(ICOS_BA, "");
       		pw.LoadLayout(layout, ICOS_BA);
       		AddViewAt(position, pw.getObject());
       	}
    }
    
    
    private void setupEffect(PagerTransitionEffect effect){
    	getObject().setTransitionEffect(effect);
    }
    
    /**
     * Writes the format into static defaults of both disk cache classes, so it affects every later
     * disk write by any instance.
     */
    private void compressionFormat(Bitmap.CompressFormat format){
        BaseDiskCache.DEFAULT_COMPRESS_FORMAT = format;
        LruDiskCache.DEFAULT_COMPRESS_FORMAT = format;
    }
    
    
    /**
     * Only JPEG and PNG are applied; WEBP throws, and any other format value leaves the current
     * setting unchanged.
     */
    public void setCompressFormat(Bitmap.CompressFormat compress) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"CompressFormat"+throwErrors);
    	}else{
    		switch (compress){
    			case JPEG:
    				compressionFormat(compress);
    			break;
    			case PNG:
    				compressionFormat(compress);
    			break;    			
    			case WEBP:
    				throw new PhotoPagerException("Not a Valid Format!!");
    		}
    	}
    }
    
    
    /**
     * Returns a holder for the compression constants rather than the current format.
     */
    public PhotoPagerBitmaCompression getCompressFormat() throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"CompressFormat"+throwErrors);
    	}else{
    		return new PhotoPagerBitmaCompression();
    	}
    }
    public void setShowMessageError(boolean visible) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"ShowMessageError"+throwErrors);
    	}else{
    		_mIsShowMessageError = visible;
    	}
    }
    
    
    /**
     * Clamps to 0..100 before storing: -5 becomes 0 and 150 becomes 100. The stored value is then
     * copied into both disk caches' static default quality.
     */
    public void setCompressQuality(int value) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"CompressQuality"+throwErrors);
    	}else{
    		if(value<0) value = 0;
            _compressQuality = (value > 100) ? 100 : value;
            BaseDiskCache.DEFAULT_COMPRESS_QUALITY = getCompressQuality();
            LruDiskCache.DEFAULT_COMPRESS_QUALITY = getCompressQuality(); 	
    	}
    }
    
    
    public int getCompressQuality() throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"CompressQuality"+throwErrors);
    	}else{
    		return _compressQuality;
    	}
    }
    
    /**
     * Static, so it applies to pages instantiated afterwards in every instance.
     */
    public void setProgressBarVisible(boolean visible) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"ProgressBarVisible"+throwErrors);
    	}else{
    		Is_Progress_Bar_Visible = visible;
    	}
    }
    
    /**
     * An empty name is ignored; the asset is read when the next photo-mode adapter is built, e.g.
     * by a ShowFrom method or SetArrayList.
     */
    public void setSetImageForEmptyUri(String Name) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"SetImageForEmptyUri"+throwErrors);
    	}else{
    		if(Name.length()>0) empty_photo = Name;
    	}
    }
    
    /**
     * Same rules as the empty-URI image; a missing asset falls back to ic_error.png through
     * getBitmapFromAssets.
     */
    public void setSetImageOnFail(String Name) throws PhotoPagerException{
    	if(isViewInitialized==true){
    		throw new PhotoPagerException(throwError+"SetImageOnFail"+throwErrors);
    	}else{
    		if(Name.length()>0) ic_error = Name;
    	}
    }
    
    
	/**
	 * Tag accessors act on the pager view itself, not on individual pages; page tags use
	 * GetPageTag and SetPageTag.
	 */
	@Override
	public Object getTag() {
		return getObject().getTag();
	}

	@Override
	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setCacheOnDisk(boolean CacheOnDisk) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"CacheOnDisk"+throwErrors);
		}else{
			Cache_On_Disk  = CacheOnDisk;
		}
	}
	
	public void setCacheInMemory(boolean CacheInMemory) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"CacheInMemory"+throwErrors);
		}else{
			Cache_In_Memory = CacheInMemory;
		}
	}
	
	
	/**
	 * Acts on the shared loader, so it clears cached bitmaps used by every instance.
	 */
	public void ClearMemoryCache() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ClearMemoryCache"+throwErrors);
		}else{
			imagePagerLoader.clearMemoryCache();	
        }
	}
	
	public void ClearDiskCache() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ClearDiskCache"+throwErrors);
		}else{
			imagePagerLoader.clearDiskCache();	
        }
	}
		

	/**
	 * These four engine controls go straight to the shared loader singleton; pause and resume
	 * affect the loading tasks of every instance.
	 */
	public void StopEngine() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"StopEngine"+throwErrors);
		}else{
			imagePagerLoader.stop();	
        }
	}
	
	public void PauseEngine() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"PauseEngine"+throwErrors);
		}else{
			imagePagerLoader.pause();	
        }
	}
	
	public void DestroyEngine() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"DestroyEngine"+throwErrors);
		}else{	
			imagePagerLoader.destroy();
        }
	}
	
	public void ResumeEngine() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ResumeEngine"+throwErrors);
		}else{
			imagePagerLoader.resume();	
        }
	}
	
	
	
	
	/**
	 * Counts the adapter's items, which is the number of pages in either mode.
	 */
	public int getLength(){
		return pagerAdapter.getCount();
	}
	
	
	public void setEffect(PagerTransitionEffect pagerEffect){
		setupEffect(pagerEffect);
	}
	
	public PagerTransitionEffects getEffect(){
		return new PagerTransitionEffects();
	}
    
	
	/**
	 * Outline settings are applied to the pager in both modes.
	 */
	public void setOutlineColor(int color) throws PhotoPagerException{
		getObject().setOutlineColor(color);
	}
	
	/**
	 * Enabling or disabling the outline also sets a 30-pixel margin between pages.
	 */
	public void setOutlineEnabled(boolean enabled) throws PhotoPagerException{
		getObject().setOutlineEnabled(enabled);
		getObject().setPageMargin(30);
	}
	
	/**
	 * Reports the pager's paging flag as stored; setLockEnabled writes the same flag.
	 */
	public boolean IsLockEnabled(){
		return getObject().getPagingEnabled();
	}

	public void setLockEnabled(boolean enabled){
		getObject().setPagingEnabled(enabled);
	}
	
	/**
	 * Writes a static PhotoViewAttacher field that instantiateItem reads for each new page, so it
	 * affects pages built afterwards.
	 */
	public void setZoomEnabled(boolean zoomEnabled) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ZoomEnabled"+throwErrors);
		}else{
			PhotoViewAttacher.mZoomEnabled = zoomEnabled;	
        }
	}
	
	public boolean IsZoomEnabled() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"IsZoomEnabled"+throwErrors);
		}else{
			return PhotoViewAttacher.mZoomEnabled;	
        }
	}
	
	
	public void setDoubleTapEnabled(boolean enabled) throws PhotoPagerException{
		if(isViewInitialized==true){	
			throw new PhotoPagerException(throwError+"DoubleTapEnabled"+throwErrors);
		}else{
			DefaultOnDoubleTapListener.setDoubleTapEnabled(enabled);
        }
	}
	
	public boolean IsDoubleTapEnabled() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"IsDoubleTapEnabled"+throwErrors);	
		}else{
			return DefaultOnDoubleTapListener.isDoubleTapEnabled();
		}
	}
	
	
	/**
	 * Writes the pager's fade flag directly; view-mode initialization sets it to false.
	 */
	public void setFadeEnabled(boolean fadeEnabled) throws PhotoPagerException{
		getObject().mFadeEnabled = fadeEnabled;	
	}
	
	public boolean IsFadeEnabled() throws PhotoPagerException{
		return getObject().mFadeEnabled;	
	}
	
	
	/**
	 * The scale setters write static PhotoViewAttacher fields shared by all PhotoViews; no
	 * ordering between minimum, medium and maximum is checked here.
	 */
	public void setMediumScale(float scale) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"MediumScale"+throwErrors);	
		}else{
			PhotoViewAttacher.mMidScale = scale;
		}
	}
	
	public void setMaximumScale(float scale) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"MaximumScale"+throwErrors);	
		}else{
			PhotoViewAttacher.mMaxScale = scale;
		}
	}
	
	
	public void setMinimumScale(float scale) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"MinimumScale"+throwErrors);	
		}else{
			PhotoViewAttacher.mMinScale = scale;
		}
	}
	

	/**
	 * Static flag read by instantiateItem; pages already built keep their colour until they are
	 * recreated.
	 */
	public void setBackgroundColorRandomly(final boolean enabled){
			Is_BackGround_Color_Randomly = enabled;
	}
	
	public void setCurrentItem(final int Item){
		getObject().setCurrentItem(Item);
	}
	
	/**
	 * setCurrentItem jumps without choosing the animation, while this method lets the caller
	 * choose a smooth scroll.
	 */
	public void GoToPage(final int Item,final boolean smoothScroll){
		getObject().setCurrentItem(Item, smoothScroll);
	}
	
	public int getCurrentItem(){
		return getObject().getCurrentItem();
	}
	
	/**
	 * Reaches only the PhotoView held in the adapter's photo field, the last one built; if no page
	 * has been built yet the call does nothing.
	 */
	public void setAdjustViewBounds(boolean adjustViewBounds) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"AdjustViewBounds"+throwErrors);	
		}else{
			if (pagerAdapter.photo != null) pagerAdapter.photo.setAdjustViewBounds(adjustViewBounds);
		}
	}
	public boolean getAdjustViewBounds() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"AdjustViewBounds"+throwErrors);	
		}else{
			return pagerAdapter.photo != null && pagerAdapter.photo.getAdjustViewBounds();
		}
	}
	
	public String GetItem(int index) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"GetItem"+throwErrors);
		}else{
	    	if(((String) _pagerContainer.get(index)).startsWith("assets://")){
	    		return ((String) _pagerContainer.get(index)).substring(9, _pagerContainer.get(index).toString().length());
	    	}else if(((String) _pagerContainer.get(index)).startsWith("file:///")) {	
	        	return ((String) _pagerContainer.get(index)).substring(8, _pagerContainer.get(index).toString().length());  
	        }else{
	        	return (String) _pagerContainer.get(index);
	        }
		}
	}
	
	
	/**
	 * Static, so the new scale type reaches only PhotoViews created afterwards.
	 */
	public void setScaleType(ImageView.ScaleType scaleType) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ScaleType"+throwErrors);
		}else{	
			mScaleType = scaleType;
		}
	}
	
	public PhotoPagerScaleType getScaleType() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ScaleType"+throwErrors);
		}else{
			return new PhotoPagerScaleType();	
		}
	}
	
	
	/**
	 * Read when a photo-mode adapter builds its display options, so it must be set before the list
	 * is shown.
	 */
	public void setFadeInTime(int Time) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"FadeInTime"+throwErrors);
		}else{	
			FADE_IN_TIME = Time;
		}
	}
	
	public List<String> GetImageListFromAssets(String Dir) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"GetImageListFromAssets"+throwErrors);
		}else{
			if (Dir == getDirAssets())Dir = "";
			
			if(Dir == getDirRootExternal() || Dir == getDirDefaultExternal() || 
			   Dir == getDirInternal() || Dir == getDirInternalCache()){
				throw new PhotoPagerException("You may not use any of the options listed below:"
			    		+"\n"+"- DirRootExternal "
						+"\n"+"- DirDefaultExternal"
						+"\n"+"- DirInternal"
			    		+"\n"+"- DirInternalCache"
						+"\n");
			}
			
			List<String> CutomArrayList = new ArrayList<String>();
			if (CutomArrayList.size() > 0) CutomArrayList.clear();
			try {
                 String[] paths = _mAssetManager.list(Dir);
                 for (int i = 0; i < paths.length; i++) {
                	 if (paths[i].length() > 0){
                		 String file = (Dir.length() == 0) ? paths[i] : Dir + "/" + paths[i];
                		 if ((eXtensions(file) == true)) CutomArrayList.add(file);
                	 }
                 }
            } catch (IOException ex){
            	ex.printStackTrace();
            }
			Collections.sort(CutomArrayList);
			return CutomArrayList;
		}
	}
	
	
	/**
	 * Adds one page at the end; the adapter's Add refreshes the pager.
	 */
	public void AddImage(String Dir,String FileName) throws IOException, PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"AddImage"+throwErrors);
		}else{
			if (Dir.toLowerCase(BA.cul).length() > 0){
			if (FileName.toLowerCase(BA.cul).length() > 0){
			// Asset names are stored with the assets:// prefix. Names from other directories are
			// stored as absolute paths with the file:/// prefix.
			if (Dir == getDirAssets()){
				pagerAdapter.Add("assets://" + FileName);
		    }else{
		    	File file = new File(Dir, FileName);
		    	pagerAdapter.Add("file:///" + file.getAbsolutePath());
		    }
		    }else{
		    	throw new PhotoPagerException("File can not be empty.");
		    }
		    }else{
		    	throw new PhotoPagerException("Dir can not be empty.");
		    }
		}
	}
	
	/**
	 * Same as AddImage, but inserts at the given index using the list's index rules.
	 */
	public void AddImageAt(int index,String Dir,String FileName) throws IOException, PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"AddImageAt"+throwErrors);
		}else{
			if (Dir.toLowerCase(BA.cul).length() > 0){
			if (FileName.toLowerCase(BA.cul).length() > 0){
			if (Dir == getDirAssets()){
				pagerAdapter.Add(index,"assets://" + FileName);
		    }else{
		    	File file = new File(Dir, FileName);
		    	pagerAdapter.Add(index,"file:///" + file.getAbsolutePath());
		    }
		    }else{
		    	throw new PhotoPagerException("File can not be empty.");
		    }
		    }else{
		    	throw new PhotoPagerException("Dir can not be empty.");
		    }
		}
	}
	

	
	/**
	 * Rejects the B4A directory constants, rewrites share links to direct-download links, and
	 * inserts the address at the index.
	 */
	public void AddImageFromWebAt(int index,String Address) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"AddImageFromWebAt"+throwErrors);
		}else{
			if (Address.toLowerCase(BA.cul).length() > 0){
			if(Address == getDirAssets() || Address == getDirRootExternal() || Address == getDirDefaultExternal() ||
			   Address == getDirInternal() || Address == getDirInternalCache()){
				throw new PhotoPagerException("You may not use any of the options listed below:"
					    +"\n"+"- DirAssets "
						+"\n"+"- DirRootExternal "
						+"\n"+"- DirDefaultExternal"
						+"\n"+"- DirInternal"
						+"\n"+"- DirInternalCache"
						+"\n");
			}else{
				pagerAdapter.Add(index,modifyDropboxUrl(Address));
				pagerAdapter.refresh();
			}
            }else{
		        throw new PhotoPagerException("Address can not be empty.");
		    }
		}
	}
	
	
	/**
	 * Appends a single web address after the same checks and rewriting as AddImageFromWebAt.
	 */
	public void AddImageFromWeb(String Address) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"AddImageFromWeb"+throwErrors);
		}else{
			if (Address.toLowerCase(BA.cul).length() > 0){
			if(Address == getDirAssets() || Address == getDirRootExternal() || Address == getDirDefaultExternal() ||
			   Address == getDirInternal() || Address == getDirInternalCache()){
				throw new PhotoPagerException("You may not use any of the options listed below:"
					    +"\n"+"- DirAssets "
						+"\n"+"- DirRootExternal "
						+"\n"+"- DirDefaultExternal"
						+"\n"+"- DirInternal"
						+"\n"+"- DirInternalCache"
						+"\n");
			}else{
			    pagerAdapter.Add(modifyDropboxUrl(Address));
			    pagerAdapter.refresh();
			}
            }else{
		        throw new PhotoPagerException("Address can not be empty.");
		    }
		}
	}
	
	
	
	public void ShowFromAssets(String Dir,boolean Sort) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ShowFromAssets"+throwErrors);
		}else{
			if(Dir == getDirRootExternal() || Dir == getDirDefaultExternal() || 
			   Dir == getDirInternal() || Dir == getDirInternalCache()){
				throw new PhotoPagerException("You may not use any of the options listed below:"
			    		+"\n"+"- DirRootExternal "
						+"\n"+"- DirDefaultExternal"
						+"\n"+"- DirInternal"
			    		+"\n"+"- DirInternalCache"
						+"\n");
			}
			if (Dir == getDirAssets())Dir = "";		
			_pagerContainer.clear();
            try {
                 String[] paths = _mAssetManager.list(Dir);
                 for (int i = 0; i < paths.length; i++) {
                	 if (paths[i].length() > 0){
                		 String file;
                		 if((Dir.length())==0){
                			 file  = paths[i];
                		 }else{
                			 file = Dir + "/" + paths[i];
                		 }
                		 if ((eXtensions(file) == true)) _pagerContainer.add("assets://" + file);
                	 }
                 }
            } catch (IOException ex){
            	ex.printStackTrace();
            }
            if (Sort){
                Collections.sort(_pagerContainer);
            }
            pagerAdapter = new PageViewAdapter(_pagerContainer, BA.applicationContext);
            super.getObject().setAdapter(pagerAdapter);
		}
	}

	
	public void ShowFromSdCard(String Dir,String Path,boolean Sort) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ShowFromSdCard"+throwErrors);
		}else{
			if (Dir.toLowerCase(BA.cul).length() > 0){
			if(Path.toLowerCase(BA.cul).length() > 0){
			if (Dir == getDirAssets())throw new PhotoPagerException("You should use ShowFromAssets instead of ShowFromSdCard.");
			
			_pagerContainer.clear();
			File sdFile = new File(Dir,Path);
			File[] sdFiles = sdFile.listFiles();
			if (sdFiles != null) for (File file : sdFiles) { 
				if (file.length() > 0 && eXtensions(file.getAbsolutePath().toLowerCase(BA.cul)) == true){
				    _pagerContainer.add("file:///" + file.getAbsolutePath());
                }
			}
			
			if(Sort){
			    Collections.sort(_pagerContainer);
			}
            pagerAdapter = new PageViewAdapter(_pagerContainer, BA.applicationContext);
            super.getObject().setAdapter(pagerAdapter);
            }else{
            	throw new PhotoPagerException("Path can not be empty.");
            }
            }else{
            	throw new PhotoPagerException("Dir can not be empty.");
            }
		}
	}
	
	
	/**
	 * Replaces the list with the given addresses after each is passed through modifyDropboxUrl; an
	 * empty array throws before the list is cleared.
	 */
	public void ShowFromWeb(String[] Address,boolean Sort) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ShowFromWeb"+throwErrors);
		}else{
			if(Address.length > 0){
			_pagerContainer.clear();
			for (int i = 0; i < Address.length; i++) {
                 _pagerContainer.add(modifyDropboxUrl(Address[i]));
            }
			if(Sort){
			    Collections.sort(_pagerContainer);
			}
            pagerAdapter = new PageViewAdapter(_pagerContainer, BA.applicationContext);
            super.getObject().setAdapter(pagerAdapter);
            }else{
            	throw new PhotoPagerException("Array can not be empty.");
            }
		}
	}
	
	
	private static String modifyDropboxUrl(String mUrl) {
        String result = mUrl;
        if (mUrl.contains("www.dropbox")) {
            result = mUrl.replace("www.dropbox.", "dl.dropboxusercontent.").replace("dropbox.", "dl.dropboxusercontent.");
        }
        return result;
    }
	
	
	/**
	 * Clears the old list, then points _pagerContainer at a new list of media images; sorting by
	 * path replaces the newest-first order of the query.
	 */
	public void ShowFromMediaStore(boolean Sort) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"ShowFromMediaStore"+throwErrors);
		}else{	
            _pagerContainer.clear();
            _pagerContainer = getMediaImages();     
            if(Sort){
                java.util.Collections.sort(_pagerContainer);
            }
            pagerAdapter = new PageViewAdapter(_pagerContainer, BA.applicationContext);
            super.getObject().setAdapter(pagerAdapter);
		}
	}
	
	
	/**
	 * Stores the caller's list object itself, so later changes the caller makes to it change the
	 * pager's items after the next refresh; an empty list throws.
	 */
	public void SetArrayList(ArrayList<String>Cus) throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"SetArrayList"+throwErrors);
		}else{
			if (Cus.size() > 0){
		        _pagerContainer = Cus;
		        pagerAdapter = new PageViewAdapter(_pagerContainer, BA.applicationContext);
                super.getObject().setAdapter(pagerAdapter);
            }else{
		    	throw new PhotoPagerException("Array can not be empty.");
		    }
		}
	}
	
	/**
	 * Returns the live item list rather than a copy; an empty list throws instead of returning.
	 */
	public List<String> GetArrayList() throws PhotoPagerException{
		if(isViewInitialized==true){
			throw new PhotoPagerException(throwError+"GetArrayList"+throwErrors);
		}else{
			if (_pagerContainer.size() > 0){
				return _pagerContainer;
			}else{
		    	throw new PhotoPagerException("Array Empty.");	
		    }
		}
    }
	

	static ArrayList<String> getMediaImages() {
		final String[] projection = { MediaStore.Images.Media.DATA,MediaStore.Images.Media._ID };

	    final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
	    
	    Cursor mediaImages = BA.applicationContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	            projection, null, null, orderBy);
	    
	    ArrayList<String> images = new ArrayList<String>(mediaImages.getCount());
	    
	    if (mediaImages.moveToFirst()) {
	        final int data = mediaImages.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            do {
	            String std = "file:///"+mediaImages.getString(data);
	            images.add(std);
	        } while (mediaImages.moveToNext());
	    }
	    mediaImages.close();
	    return images;	     
	}
	
	/**
	 * Decodes the named asset with BitmapFactory; the finally block closes the stream whether
	 * decoding succeeds or throws.
	 */
	static Bitmap getBitmapFromAssets(String fileName){
	    AssetManager am = BA.applicationContext.getAssets();
	    InputStream is;
	    try{
	            is = am.open(fileName);
	    }catch (IOException e){
	            // Any asset that cannot be opened falls back to ic_error.png, and a missing
	            // ic_error.png gives null.
	            return "ic_error.png".equals(fileName) ? null : getBitmapFromAssets("ic_error.png");
	    }
	 
	    try{
	            return BitmapFactory.decodeStream(is);
	    }finally{
	            try{
	                    is.close();
	            }catch (IOException e){
	            }
	    }
	}
	
	
	/**
	 * Case-sensitive suffix test against the 20 listed extensions; the loop bound matches the
	 * array length, so every entry is checked.
	 */
	final static boolean eXtensions(String p) {
		final String[] e = { ".jpg", ".jpeg", ".jpe", ".jfif", ".png", 
				 ".bmp", ".dib", ".gif", ".peg", ".tif", ".tiff", ".mpf", ".ppf",
		         ".mp4",".avi",".3gp",".mkv",".webm",".flv",".acc"}; 
	    for (int cont = 0; cont < 20; cont++) { 
	         if (p.endsWith(e[cont])) return true;
	    }
	    return false;
	}
	
	/**
	 * These helpers return the B4A File directory constants, which the list methods compare with
	 * their Dir and Address arguments.
	 */
	static String getDirAssets(){
		return anywheresoftware.b4a.objects.streams.File.getDirAssets();
	}
	
	static String getDirRootExternal(){
		return anywheresoftware.b4a.objects.streams.File.getDirRootExternal();
	}
	
	static String getDirDefaultExternal(){
		return anywheresoftware.b4a.objects.streams.File.getDirDefaultExternal();
	}
	
	static String getDirInternal(){
		return anywheresoftware.b4a.objects.streams.File.getDirInternal();
	}
	
	static String getDirInternalCache(){
		return anywheresoftware.b4a.objects.streams.File.getDirInternalCache();
	}
	

	public String getVersion(){
		return "PhotoPager v2.20"+"\n"+" By Marco Rossi";
	}
	
	

	/**
	 * Set in innerInitialize and used to raise every event, so event hooks depend on
	 * initialization having run.
	 */
	private BA ICOS_BA;
    protected String _eventName;
	
	class VideoViewInfo {
		String filePath;
		String thumbPath;
		String mimeType;
		String title;
	}
}
