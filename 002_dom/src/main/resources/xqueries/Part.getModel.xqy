(: The task-model nodes linked to that part: their part attribute holds part ids joined by ':'. :)
declare variable $partID external;
//*:model//*:node[tokenize(@part, ':') = $partID]
