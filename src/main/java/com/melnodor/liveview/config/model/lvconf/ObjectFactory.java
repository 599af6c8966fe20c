/*
 * Gives JAXB, through the XmlRegistry annotation, a creator for each bound type of this package,
 * covering both top-level types and static nested ones such as
 * LiveviewConfiguration.TableSpace.Memory. Every method simply returns a new instance from the
 * no-argument constructor, so the factory holds no state and its methods may be called in any
 * order. Method names join the outer and nested class names, as
 * createPreprocessorChainJoinJoinKeysJoinKey builds PreprocessorChain.Join.JoinKeys.JoinKey.
 */
package com.melnodor.liveview.config.model.lvconf;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
    /**
     * There is nothing to initialise, since the factory has no fields.
     */
    public ObjectFactory()
    {
    }

    /**
     * The root maps the liveview-configuration element, and each of its six child properties
     * starts null until set.
     */
    public LiveviewConfiguration createLiveviewConfiguration()
    {
        return new LiveviewConfiguration();
    }

    public ApplicationType createApplicationType()
    {
        return new ApplicationType();
    }

    public EmbeddedApplicationType createEmbeddedApplicationType()
    {
        return new EmbeddedApplicationType();
    }

    /**
     * Nested types are created without an outer instance because they are static member classes.
     */
    public EmbeddedApplicationType.EmbeddedDependencies createEmbeddedApplicationTypeEmbeddedDependencies()
    {
        return new EmbeddedApplicationType.EmbeddedDependencies();
    }

    public FieldType createFieldType()
    {
        return new FieldType();
    }

    public IndexType createIndexType()
    {
        return new IndexType();
    }

    public DataSources createDataSources()
    {
        return new DataSources();
    }
    
    public DataSources.DataSource createDataSourcesDataSource()
    {
        return new DataSources.DataSource();
    }

    public DataSources.DataSource.Aggregation createDataSourcesDataSourceAggregation()
    {
        return new DataSources.DataSource.Aggregation();
    }
    
    public PreprocessorChain createPreprocessorChain()
    {
        return new PreprocessorChain();
    }

    /**
     * A new Join reports HALF_ACTIVE from getLiveness until a liveness value is set.
     */
    public PreprocessorChain.Join createPreprocessorChainJoin()
    {
        return new PreprocessorChain.Join();
    }

    /**
     * The joinKey list inside starts null and is created on the first getJoinKey call.
     */
    public PreprocessorChain.Join.JoinKeys createPreprocessorChainJoinJoinKeys()
    {
        return new PreprocessorChain.Join.JoinKeys();
    }

    public PublisherType createPublisherType()
    {
        return new PublisherType();
    }

    public PublisherType.Tables createPublisherTypeTables()
    {
        return new PublisherType.Tables();
    }

    /**
     * A new TableSpace has no attributes, yet getSnapshotParallelism returns 1 and
     * getSnapshotConcurrency returns 0 until values are set.
     */
    public LiveviewConfiguration.TableSpace createLiveviewConfigurationTableSpace()
    {
        return new LiveviewConfiguration.TableSpace();
    }

    public LiveviewConfiguration.ExprMacro createLiveviewConfigurationExprMacro()
    {
        return new LiveviewConfiguration.ExprMacro();
    }

    /**
     * Its parameter list is built lazily by getParameter, so it never reads as null.
     */
    public LiveviewConfiguration.ExprMacro.Parameters createLiveviewConfigurationExprMacroParameters()
    {
        return new LiveviewConfiguration.ExprMacro.Parameters();
    }

    public ExternalConnectionWrapper createExternalConnectionWrapper()
    {
        return new ExternalConnectionWrapper();
    }

    /**
     * DataTable adds no members to TableType and differs only in being bound as an anonymous XML
     * type.
     */
    public LiveviewConfiguration.DataTable createLiveviewConfigurationDataTable()
    {
        return new LiveviewConfiguration.DataTable();
    }

    /**
     * Compared with createApplicationType, this object also carries an id attribute, which is null
     * until set.
     */
    public LiveviewConfiguration.Application createLiveviewConfigurationApplication()
    {
        return new LiveviewConfiguration.Application();
    }

    public LiveviewConfiguration.Publisher createLiveviewConfigurationPublisher()
    {
        return new LiveviewConfiguration.Publisher();
    }

    public DefinedFieldSet createDefinedFieldSet()
    {
        return new DefinedFieldSet();
    }

    public DataSourceRefType createDataSourceRefType()
    {
        return new DataSourceRefType();
    }

    public Fields createFields()
    {
        return new Fields();
    }
    public ImportSchema createImportSchema()
    {
        return new ImportSchema();
    }
    /**
     * Its index list is built lazily, so a new Indices reads as empty rather than null.
     */
    public Indices createIndices()
    {
        return new Indices();
    }

    public TableType createTableType()
    {
        return new TableType();
    }
    
    public FieldExprType createFieldExprType()
    {
        return new FieldExprType();
    }

    public PropertyType createPropertyType()
    {
        return new PropertyType();
    }

    public CustomIdGeneration createCustomIdGeneration()
    {
        return new CustomIdGeneration();
    }

    public ApplicationType.Parameters createApplicationTypeParameters()
    {
        return new ApplicationType.Parameters();
    }

    public EmbeddedApplicationType.EmbeddedDependencies.Table createEmbeddedApplicationTypeEmbeddedDependenciesTable()
    {
        return new EmbeddedApplicationType.EmbeddedDependencies.Table();
    }

    public FieldType.InsertRule createFieldTypeInsertRule()
    {
        return new FieldType.InsertRule();
    }

    public FieldType.UpdateRule createFieldTypeUpdateRule()
    {
        return new FieldType.UpdateRule();
    }

    public IndexType.Field createIndexTypeField()
    {
        return new IndexType.Field();
    }

    public DataSources.DataSource.Application createDataSourcesDataSourceApplication()
    {
        return new DataSources.DataSource.Application();
    }

    public DataSources.DataSource.Transform createDataSourcesDataSourceTransform()
    {
        return new DataSources.DataSource.Transform();
    }

    public DataSources.DataSource.Aggregation.Query createDataSourcesDataSourceAggregationQuery()
    {
        return new DataSources.DataSource.Aggregation.Query();
    }

    /**
     * A new Preprocessor reports DataIn and DataOut as its streams and typecheck true until those
     * attributes are set.
     */
    public PreprocessorChain.Preprocessor createPreprocessorChainPreprocessor()
    {
        return new PreprocessorChain.Preprocessor();
    }

    /**
     * The targetField list is created on first access, like the other list holders here.
     */
    public PreprocessorChain.Join.TargetFields createPreprocessorChainJoinTargetFields()
    {
        return new PreprocessorChain.Join.TargetFields();
    }

    public PreprocessorChain.Join.JoinKeys.JoinKey createPreprocessorChainJoinJoinKeysJoinKey()
    {
        return new PreprocessorChain.Join.JoinKeys.JoinKey();
    }

    public PublisherType.Tables.Table createPublisherTypeTablesTable()
    {
        return new PublisherType.Tables.Table();
    }

    /**
     * Unset Memory attributes read as 512m and 512k for the two sbargen settings and 1000 for both
     * cache bounds.
     */
    public LiveviewConfiguration.TableSpace.Memory createLiveviewConfigurationTableSpaceMemory()
    {
        return new LiveviewConfiguration.TableSpace.Memory();
    }

    /**
     * restoreDataOnStart is primitive and starts false, while persistData, peerUriList and folder
     * start null.
     */
    public LiveviewConfiguration.TableSpace.Persistence createLiveviewConfigurationTableSpacePersistence()
    {
        return new LiveviewConfiguration.TableSpace.Persistence();
    }

    public LiveviewConfiguration.ExprMacro.Parameters.Parameter createLiveviewConfigurationExprMacroParametersParameter()
    {
        return new LiveviewConfiguration.ExprMacro.Parameters.Parameter();
    }
}
